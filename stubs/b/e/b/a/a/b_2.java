package b.e.b.a.a;

/**
 * Stand-in for the ad service's listener: e() is called once an ad has loaded.
 */
public interface b_2 {
    void e();
}
