package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's start: there is no service to contact.
 */
public class MobileAds {
    /**
     * Does nothing with the app ID; the real call starts the SDK for it.
     */
    public static void initialize(Context context, String appId) {
    }
}
