/*
 * Runnable that creates an interstitial ad on Home, sets its unit id from a string resource,
 * starts loading, and shows the ad once loading completes. On load it asks the ad's delegate
 * service whether the ad is ready. A missing service or a RemoteException leaves loaded false, so
 * the ad is not shown.
 */
package app.ui;

import android.os.RemoteException;

import b.e.b.a.b.AdLogger;
import b.e.b.a.f.a.AdService;
import b.e.b.a.f.a.InterstitialAdDelegate;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.telvaza.christmascarolsongs.Home;
import com.telvaza.christmascarolsongs.R;

public class InterstitialAdLoader implements Runnable {
    public final Home home;

    public InterstitialAdLoader(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.interstitialAd = new InterstitialAd(home.getApplicationContext());
        home.interstitialAd.setAdUnitId(home.getString(R.string.ad_id_interstitial));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        home.interstitialAd.loadAd(adRequest);
        home.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // home.interstitialAd is read when the callback fires, so the ad checked is
                // whichever one the field holds at that moment.
                InterstitialAdDelegate delegate = home.interstitialAd.delegate;
                boolean loaded = false;
                try {
                    AdService service = delegate.service;
                    if (service != null) {
                        loaded = service.isLoaded();
                    }
                } catch (RemoteException ex) {
                    AdLogger.error("#008 Must be called on the main UI thread.", ex);
                }
                if (loaded) {
                    home.interstitialAd.show();
                }
            }
        });
    }
}
