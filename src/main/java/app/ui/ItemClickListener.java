/*
 * Song-tap listener holding the Home activity that the adapter launches from.
 */
package app.ui;

import com.telvaza.christmascarolsongs.Home;

public class ItemClickListener implements SongAdapter.OnItemClickListener {
    public final Home home;

    public ItemClickListener(Home home) {
        this.home = home;
    }

}
