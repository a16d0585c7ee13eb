package com.iitr.kaishu.nsidedprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the polygon progress bar library: a plain Android ProgressBar.
 */
public class NSidedProgressBar extends ProgressBar {
    public NSidedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
