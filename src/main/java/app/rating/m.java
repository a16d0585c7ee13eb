package app.rating;

import android.content.Context;

/**
 * The rate manager: holds the context whose preferences keep the prompt's state, and the
 * listeners that Home sets.
 */
public class m {
    public static b.g.a.a.d g = new b.g.a.a.d();
    public final Context d;
    public a_2 e;
    public b_2 f;

    public m(Context context) {
        this.d = context;
    }

    /**
     * When the given option is set, tracking starts over as on a new install, so the prompt comes
     * again once a threshold is reached.
     */
    public void resetTrackingIf(String option) {
        if (d.getSharedPreferences("TwoStageRate", 0).getBoolean(option, false)) {
            c_2.j("TWOSTAGESTOPTRACK", false, d);
            c_2.k("TWOSTAGELAUNCHCOUNT", 0, d);
            c_2.k("TWOSTAGEEVENTCOUNT", 0, d);
            d.getSharedPreferences("TwoStageRate", 0).edit().putLong("TWOSTAGEINSTALLDATE", 0L).commit();
        }
    }
}
