/*
 * Rating callback that only keeps a reference to the Home activity.
 */
package app.ui;

import app.rating.RateCallback;

import com.telvaza.christmascarolsongs.Home;

public class HomeCallback implements RateCallback {

    public final Home home;

    public HomeCallback(Home home) {
        this.home = home;
    }

}
