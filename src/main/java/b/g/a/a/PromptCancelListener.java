/*
 * Passes a cancel of the dialog it is set on to RateManager.resetTrackingIf. A plain dismiss, such
 * as the one made after rating, does not reach onCancel.
 */
package b.g.a.a;

import android.content.DialogInterface;

import app.rating.RateManager;

/**
 * Cancelling the first rate dialog resets tracking when TwoStageRateShouldRefreshOnPrimaryDISMISS
 * is set.
 */
public class PromptCancelListener implements DialogInterface.OnCancelListener {
    public final RateManager rateManager;

    public PromptCancelListener(RateManager rateManager) {
        this.rateManager = rateManager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        rateManager.resetTrackingIf("TwoStageRateShouldRefreshOnPrimaryDISMISS");
    }
}
