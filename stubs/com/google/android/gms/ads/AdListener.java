package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: onAdLoaded() is called once an ad has loaded.
 */
public interface AdListener {
    /**
     * The real AdListener is an abstract class, not an interface.
     */
    void onAdLoaded();
}
