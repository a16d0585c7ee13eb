package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import b.e.b.a.f.a.AdService;
import b.e.b.a.f.a.InterstitialAdDelegate;

/**
 * Stand-in for the ad service's interstitial: a request loads nothing and completes on the main
 * looper; show() shows a full-screen placeholder with the word "Ad" that a tap or back closes.
 */
public class InterstitialAd {
    public final InterstitialAdDelegate delegate = new InterstitialAdDelegate();
    public final Context context;
    public String unitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Always reports a load on the main looper and never fails. The real SDK fetches over the
     * network, may call onAdFailedToLoad, and refuses to load without an ad unit ID.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.service = new AdService();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF1565C0);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(ad);
        dialog.show();
    }
}
