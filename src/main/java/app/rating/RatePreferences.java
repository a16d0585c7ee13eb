/*
 * Static helpers over the private "TwoStageRate" file that RateManager and its listeners share.
 * Each put commits at once and synchronously. Each get returns 0 for a missing key, so an unset
 * counter or install date reads as zero.
 */
package app.rating;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * Reads and writes the rate prompt's state in the SharedPreferences file "TwoStageRate".
 */
public class RatePreferences {

    public static void putInt(String key, int value, Context context) {
        context.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        context.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key, Context context) {
        return context.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static long getLong(String key, Context context) {
        return context.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).getLong(key, 0L);
    }

    /**
     * Returns a Calendar in the default time zone set to the given instant.
     */
    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
