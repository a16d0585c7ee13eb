package app.rating;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * Reads and writes the rate prompt's state in the SharedPreferences file "TwoStageRate".
 */
public class c_2 {

    public static void k(String key, int value, Context context) {
        context.getSharedPreferences("TwoStageRate", 0).edit().putInt(key, value).commit();
    }

    public static void j(String key, boolean value, Context context) {
        context.getSharedPreferences("TwoStageRate", 0).edit().putBoolean(key, value).commit();
    }

    public static int d(String key, Context context) {
        return context.getSharedPreferences("TwoStageRate", 0).getInt(key, 0);
    }

    public static long e(String key, Context context) {
        return context.getSharedPreferences("TwoStageRate", 0).getLong(key, 0L);
    }

    public static Calendar c(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
