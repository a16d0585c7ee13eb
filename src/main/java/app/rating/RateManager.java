/*
 * Holds the context whose "TwoStageRate" preferences keep the prompt's counters, along with the
 * feedback listener. The dialog listeners call resetTrackingIf on a decline or a cancel, and it
 * clears those counters only when the named option is stored as true.
 */
package app.rating;

import android.content.Context;

import b.g.a.a.Thresholds;

/**
 * The rate manager: holds the context whose preferences keep the prompt's state, and the
 * listeners that Home sets.
 */
public class RateManager {
    /**
     * Static, so every RateManager shares this one Thresholds object.
     */
    public static Thresholds thresholds = new Thresholds();
    public final Context context;
    public FeedbackReceivedListener feedbackReceivedListener;
    public RateCallback callback;

    public RateManager(Context context) {
        this.context = context;
    }

    /**
     * When the given option is set, tracking starts over as on a new install, so the prompt comes
     * again once a threshold is reached.
     */
    public void resetTrackingIf(String option) {
        // An option that was never stored reads as false, so nothing is reset.
        if (context.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).getBoolean(option, false)) {
            RatePreferences.putBoolean("TWOSTAGESTOPTRACK", false, context);
            RatePreferences.putInt("TWOSTAGELAUNCHCOUNT", 0, context);
            RatePreferences.putInt("TWOSTAGEEVENTCOUNT", 0, context);
            context.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).edit().putLong("TWOSTAGEINSTALLDATE", 0L).commit();
        }
    }
}
