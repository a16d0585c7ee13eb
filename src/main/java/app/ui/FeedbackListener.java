/*
 * Shows a short "Feedback received" toast on the Home activity whenever the rating component
 * delivers feedback text.
 */
package app.ui;

import android.widget.Toast;

import app.rating.FeedbackReceivedListener;

import com.telvaza.christmascarolsongs.Home;

public class FeedbackListener implements FeedbackReceivedListener {
    public final Home home;

    public FeedbackListener(Home home) {
        this.home = home;
    }

    @Override
    public void onFeedbackReceived(String text) {
        Toast.makeText(home,"Feedback received",Toast.LENGTH_SHORT).show();
    }
}
