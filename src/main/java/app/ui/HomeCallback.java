package app.ui;

import app.rating.b_2;

import com.telvaza.christmascarolsongs.Home;

/**
 * Holds the Home activity and declares no methods of its own.
 */
public class HomeCallback implements b_2 {

    public final Home home;

    public HomeCallback(Home home) {
        this.home = home;
    }

}
