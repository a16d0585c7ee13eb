package com.example.jean.jcplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.List;

/**
 * Stand-in for the audio player library's view: a progress indicator; Player sets its playlist
 * and its jcPlayerManager.
 */
public class JcPlayerView extends FrameLayout {
    public List<JcAudio> playlist;
    public JcPlayerManager jcPlayerManager;
    /**
     * Only a progress bar here; the real view also has playback buttons and a seek bar.
     */
    public final ProgressBar progress;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress);
    }

    /** Shows the progress. */
    public void showProgressBar() {
        progress.setVisibility(VISIBLE);
    }

    /** Hides the progress. */
    public void dismissProgressBar() {
        progress.setVisibility(GONE);
    }
}
