package b.d.a.a;

import android.content.Context;

/**
 * Stand-in for the ad service's start: there is no service to contact.
 */
public class f {
    public static void a(Context context, String appId) {
    }
}
