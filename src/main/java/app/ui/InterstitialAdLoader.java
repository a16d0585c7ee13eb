package app.ui;

import android.os.RemoteException;

import b.e.b.a.a.b_2;
import b.e.b.a.a.d;
import b.e.b.a.a.h;
import b.e.b.a.b.a_2;
import b.e.b.a.f.a.jx1;
import b.e.b.a.f.a.wv1;

import com.telvaza.christmascarolsongs.Home;
import com.telvaza.christmascarolsongs.R;

/**
 * Creates the interstitial ad, requests it, and shows it only once the service reports it loaded.
 */
public class InterstitialAdLoader implements Runnable {
    public final Home home;

    public InterstitialAdLoader(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.interstitialAd = new h(home.getApplicationContext());
        home.interstitialAd.c(home.getString(R.string.ad_id_interstitial));

        // Create ad request.
        d adRequest = new d.a_2().a();

        // Begin loading your interstitial.
        home.interstitialAd.a(adRequest);
        home.interstitialAd.b(new b_2() {
            @Override
            public void e() {
                jx1 delegate = home.interstitialAd.a;
                boolean loaded = false;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    wv1 service = delegate.e;
                    if (service != null) {
                        loaded = service.a0();
                    }
                } catch (RemoteException ex) {
                    // On a remote failure, the error is logged and loaded stays false.
                    a_2.I2("#008 Must be called on the main UI thread.", ex);
                }
                // The ad is not shown when the service is null or the check failed.
                if (loaded) {
                    home.interstitialAd.e();
                }
            }
        });
    }
}
