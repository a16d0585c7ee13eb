/*
 * awaitList is shared by the other Home tests and polls until Home's progress bar leaves VISIBLE.
 * start runs a whole launch once and draws the decor view into an ARGB bitmap to produce the PNG.
 */
package com.telvaza.christmascarolsongs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import songserver.SongServer;

/**
 * The app's start in its host, Robolectric: serves the song data behind the proxy settings,
 * launches Home, prints the toolbar's title and the listed songs, and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /** Waits, at most ten seconds, until Home's list is shown. */
    public static Home awaitList(Home home) throws InterruptedException {
        // 500 tries with 20 ms sleeps bound the wait at about 10 s. On timeout Home is returned
        // anyway with the progress still visible, and the caller's assertions then fail on it.
        for (int i = 0; i < 500 && home.progressBar.getVisibility() == View.VISIBLE; i++) {
            // Real time passes for work outside the main looper, and idle then runs whatever that
            // work posted to the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    @Test
    public void start() throws Exception {
        SongServer server = SongServer.start(new File("stubs/songserver/songs.json"));
        Home home = awaitList(Robolectric.buildActivity(Home.class).setup().get());
        System.out.println(home.getSupportActionBar().getTitle());
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            System.out.println("  " + ((TextView) home.recyclerView.getChildAt(i)).getText());
        }
        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory has to exist under the working directory; the quality of 100 has no
        // effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.server.stop(0);
    }
}
