/*
 * Holds only the service field, which nothing here sets.
 */
package b.e.b.a.f.a;

/**
 * Stand-in for the ad service's interstitial delegate: service is set once an ad has loaded.
 */
public class InterstitialAdDelegate {
    public AdService service;
}
