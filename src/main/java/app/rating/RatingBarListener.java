package app.rating;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

/**
 * The first dialog's rating bar: a rating at or above the threshold asks to rate the app in the
 * store, a lower one asks for feedback.
 */
public class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    public final RateManager rateManager;
    public final float threshold;
    public final Context context;
    public final Dialog dialog;

    public RatingBarListener(RateManager rateManager, float threshold, Context context, Dialog dialog) {
        this.rateManager = rateManager;
        this.threshold = threshold;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The first dialog is dismissed before the second is built, and this runs for every change
        // because fromUser is ignored.
        dialog.dismiss();
        // Example: with a threshold of 4, a rating of 4 or 5 leads to the store question and 3.5
        // leads to feedback.
        if (rating >= threshold) {
            new AlertDialog.Builder(context)
                    .setMessage("Would you like to rate us on the store?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            rateManager.resetTrackingIf("TwoStageRateShouldResetOnDecliningToRate");
                        }
                    })
                    .show();
        } else {
            // Declared final so the Send callback can read it later; it is the dialog's only input
            // view.
            final EditText feedback = new EditText(context);
            new AlertDialog.Builder(context)
                    .setMessage("Please tell us what we can do better")
                    .setView(feedback)
                    .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // feedbackReceivedListener has to be set before Send is pressed; the
                            // text passed on may be empty.
                            rateManager.feedbackReceivedListener.onFeedbackReceived(feedback.getText().toString());
                        }
                    })
                    .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            rateManager.resetTrackingIf("TwoStageRateShouldResetOnDecliningForFeedBack");
                        }
                    })
                    .show();
        }
    }
}
