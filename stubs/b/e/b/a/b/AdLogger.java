/*
 * Writes the message and error to Android's log under the tag Ads.
 */
package b.e.b.a.b;

import android.util.Log;

/**
 * Stand-in for the ad service's logger.
 */
public class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
