package b.e.b.a.a;

/**
 * Stand-in for the ad service's ad request; a_2 builds one.
 */
public class d {

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
