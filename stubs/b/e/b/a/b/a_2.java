package b.e.b.a.b;

import android.util.Log;

/**
 * Stand-in for the ad service's logger.
 */
public class a_2 {
    public static void I2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
