package b.e.b.a.f.a;

/**
 * Stand-in for the ad service's interstitial delegate: e is set once an ad has loaded.
 */
public class jx1 {
    public wv1 e;
}
