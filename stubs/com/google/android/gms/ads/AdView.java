package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view: nothing is fetched; a loaded banner is a plain
 * placeholder bar with the word "Ad".
 */
public class AdView extends FrameLayout {

    /**
     * Reads nothing from attrs here; the real AdView takes its ad size and ad unit ID from them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: shows the placeholder bar. */
    public void loadAd(AdRequest request) {
        TextView bar = new TextView(getContext());
        bar.setText("Ad");
        bar.setGravity(Gravity.CENTER);
        bar.setPadding(0, 16, 0, 16);
        bar.setTextColor(Color.BLACK);
        bar.setBackgroundColor(0xFFFFD54F);
        removeAllViews();
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Pauses the banner: a placeholder has nothing running. */
    public void pause() {
    }

    /** Resumes the banner: a placeholder has nothing running. */
    public void resume() {
    }

    /** Destroys the banner: the placeholder goes. */
    public void destroy() {
        removeAllViews();
    }
}
