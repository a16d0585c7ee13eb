package b.g.a.a;

import android.content.DialogInterface;

import app.rating.m;

/**
 * Cancelling the first rate dialog resets tracking when TwoStageRateShouldRefreshOnPrimaryDISMISS
 * is set.
 */
public class f implements DialogInterface.OnCancelListener {
    public final m rateManager;

    public f(m rateManager) {
        this.rateManager = rateManager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        rateManager.resetTrackingIf("TwoStageRateShouldRefreshOnPrimaryDISMISS");
    }
}
