package b.e.b.a.f.a;

import android.os.RemoteException;

/**
 * Stand-in for the ad service's loaded ad: it exists only once an ad has loaded.
 */
public class AdService {
    /**
     * Always answers true and never throws.
     */
    public boolean isLoaded() throws RemoteException {
        return true;
    }
}
