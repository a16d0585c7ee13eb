package app.ui;

import android.widget.Toast;

import app.rating.a_2;

import com.telvaza.christmascarolsongs.Home;

public class FeedbackListener implements a_2 {
    public final Home home;

    public FeedbackListener(Home home) {
        this.home = home;
    }

    @Override
    public void a(String text) {
        // The submitted text is not used; only an acknowledgement is shown.
        Toast.makeText(home,"Feedback received",Toast.LENGTH_SHORT).show();
    }
}
