/*
 * Robolectric tests of Player. @Before creates a real JcPlayerService, makes bindService return
 * its binder, and registers 60-second media for URL so that ShadowMediaPlayer can prepare and play
 * it. The tests cover Home's click intent, lyrics and playback, the pause notification and
 * teardown on destroy, missing extras, and recreation.
 */
package com.telvaza.christmascarolsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManager;
import com.example.jean.jcplayer.JcPlayerService;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import songserver.SongServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Registered in device(), and Player is given the same string, so the shadow player finds
     * media info for it.
     */
    static final String URL = "http://carol-api.example/ccs/audio/silent-night.mp3";
    final Application app = RuntimeEnvironment.getApplication();
    JcPlayerService service;

    /** Robolectric plays the device: the bound service and the URL's media. */
    @Before
    public void device() {
        // Built through its lifecycle, so onCreate has run before the binder is handed out.
        service = Robolectric.buildService(JcPlayerService.class).create().get();
        // Every bindService call for this component receives this binder, so the activity drives
        // the same service the test inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JcPlayerService.class), service.onBind(null));
        // MediaInfo(60000, 0) gives a 60000 ms duration and a 0 ms preparation delay, so prepare
        // completes without advancing the clock.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    ActivityController<Player> player() {
        Intent intent = new Intent(app, Player.class).putExtra("TITLE", "Silent Night")
                .putExtra("LYRICS", "Silent night, holy night").putExtra("URL", URL);
        ActivityController<Player> player = Robolectric.buildActivity(Player.class, intent).setup();
        // idle runs what setup posted to the main looper, so the assertions see binding and
        // playback already done.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void tappingASongStartsPlayerWithItsExtras() throws Exception {
        SongServer server = SongServer.start(new File("stubs/songserver/songs.json"));
        Home home = Launch.awaitList(Robolectric.buildActivity(Home.class).setup().get());
        // The list is already loaded, so the server is not needed for the click.
        server.server.stop(0);
        // Child 1 is the second song, Joy to the World.
        home.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Player.class.getName(), intent.getComponent().getClassName());
        assertEquals("Joy to the World", intent.getStringExtra("TITLE"));
        assertTrue(intent.getStringExtra("LYRICS").startsWith("Joy to the world"));
        assertEquals("http://carol-api.example/ccs/audio/joy-to-the-world.mp3", intent.getStringExtra("URL"));
    }

    @Test
    public void playerShowsTheLyricsAndPlaysTheUrl() {
        Player player = player().get();
        assertEquals("Silent night, holy night", ((TextView) player.findViewById(R.id.lyrics)).getText().toString());
        // Already playing with no extra clock advance, because the registered media has no
        // preparation delay.
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(URL), shadowOf(service.mediaPlayer).getDataSource());
        assertEquals(View.GONE, player.jcPlayerView.progress.getVisibility());
    }

    @Test
    public void pausePostsTheNotificationAndDestroyEndsPlayback() {
        ActivityController<Player> player = player();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        player.pause();
        // 100 is the id under which the player posts its notification.
        Notification shown = shadowOf(notifications).getNotification(100);
        assertEquals("Silent Night", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.drawable.song_icon, shown.getSmallIcon().getResId());
        player.stop().destroy();
        assertNull(shadowOf(notifications).getNotification(100));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(service.mediaPlayer);
        assertNull(JcPlayerManager.instance);
    }

    @Test
    public void withoutExtrasPlayerHidesTheProgressAndPlaysNothing() {
        // Built with no intent extras, so Player has no title, lyrics or URL.
        Player player = Robolectric.buildActivity(Player.class).setup().get();
        assertEquals(View.GONE, player.jcPlayerView.progress.getVisibility());
        assertNull(player.jcPlayerView.jcPlayerManager.currentAudio);
        // device() still ran, but nothing was asked to play, so the service never made a
        // MediaPlayer.
        assertNull(service.mediaPlayer);
    }

    @Test
    public void aRecreatedPlayerKeepsItsSong() {
        // recreate destroys and rebuilds the activity; the song's three fields must survive the
        // rebuild.
        Player player = player().recreate().get();
        assertEquals("Silent Night", player.title);
        assertEquals("Silent night, holy night", player.lyrics);
        assertEquals(URL, player.url);
    }
}
