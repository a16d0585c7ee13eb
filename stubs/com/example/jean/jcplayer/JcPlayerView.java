package com.example.jean.jcplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import b.d.a.a.a_2;
import b.d.a.a.b_2;

import java.util.List;

/**
 * Stand-in for the audio player library's view: a progress indicator; Player sets its queue (e)
 * and its player (g).
 */
public class JcPlayerView extends FrameLayout {
    public List<a_2> e;
    public b_2 g;
    public final ProgressBar progress;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress);
    }

    /** Shows the progress. */
    public void j() {
        progress.setVisibility(VISIBLE);
    }

    /** Hides the progress. */
    public void h() {
        progress.setVisibility(GONE);
    }
}
