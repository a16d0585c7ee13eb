/*
 * Plays one song from a URL with its lyrics shown, keeping the screen on. Title, lyrics and URL
 * come from the launching intent's extras, or from saved state when the activity is recreated;
 * onSaveInstanceState writes them back under the same keys. onCreate appends the audio to the
 * player view's playlist and starts it, and onPause posts a player notification for the current
 * audio. onDestroy stops the player service, unbinds it, cancels notification 100 and clears the
 * manager's static instance.
 */
package com.telvaza.christmascarolsongs;

import androidx.appcompat.app.AppCompatActivity;

import android.app.NotificationManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.jean.jcplayer.AudioListNullPointerException;
import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcNotificationPlayer;
import com.example.jean.jcplayer.JcPlayerManager;
import com.example.jean.jcplayer.JcPlayerService;
import com.example.jean.jcplayer.JcPlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class Player extends AppCompatActivity {

    public String url;
    public String title;
    public String lyrics;
    public JcPlayerView jcPlayerView;
    public AdView topAdView;
    public AdView bottomAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A null savedInstanceState means a fresh start, so values come from the intent. With no
        // extras at all, all three stay null and JcAudio is built with a null URL and title.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                url = null;
                title = null;
                lyrics = null;
            } else {
                title = extras.getString("TITLE");
                lyrics = extras.getString("LYRICS");
                url = extras.getString("URL");
            }
        } else {
            // Reads back the Strings stored with putString in onSaveInstanceState; the keys here
            // must stay identical to those.
            title = (String) savedInstanceState.getSerializable("TITLE");
            lyrics = (String) savedInstanceState.getSerializable("LYRICS");
            url = (String) savedInstanceState.getSerializable("URL");
        }
        jcPlayerView = findViewById(R.id.jcplayer);
        TextView lyricsTextView = findViewById(R.id.lyrics);
        lyricsTextView.setText(lyrics);
        // Queue the song in the player and start it
        jcPlayerView.showProgressBar();
        JcAudio audio = new JcAudio(url, title);
        // Playlist and manager are created only when missing, so a view that already holds them
        // keeps its earlier entries and this audio is appended to them.
        if (jcPlayerView.playlist == null) {
            jcPlayerView.playlist = new ArrayList<>();
        }
        jcPlayerView.playlist.add(audio);
        if (jcPlayerView.jcPlayerManager == null) {
            jcPlayerView.jcPlayerManager = new JcPlayerManager(jcPlayerView.getContext(), jcPlayerView.playlist, jcPlayerView);
        }
        // A playback error is logged and handled by jcPlayerView.dismissProgressBar() instead of
        // ending onCreate.
        try {
            jcPlayerView.jcPlayerManager.playAudio(audio);
        } catch (AudioListNullPointerException playError) {
            jcPlayerView.dismissProgressBar();
            playError.printStackTrace();
        }
        topAdView = findViewById(R.id.adView1);
        bottomAdView = findViewById(R.id.adView2);
        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);
        bottomAdView.loadAd(adRequest);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving these lets a recreated activity restore the same song without reading the
        // intent's extras again.
        outState.putString("TITLE", title);
        outState.putString("LYRICS", lyrics);
        outState.putString("URL", url);
    }

    @Override
    public void onDestroy() {
        if (topAdView != null || bottomAdView != null) {
            topAdView.destroy();
            bottomAdView.destroy();
        }
        super.onDestroy();
        // Teardown order is: stop the service, unbind it, cancel the notification, then clear the
        // shared static instance.
        JcPlayerManager jcPlayerManager = jcPlayerView.jcPlayerManager;
        if (jcPlayerManager != null) {
            JcPlayerService jcPlayerService = jcPlayerManager.jcPlayerService;
            if (jcPlayerService != null) {
                jcPlayerService.stop();
                jcPlayerService = jcPlayerManager.jcPlayerService;
                jcPlayerService.stop();
                jcPlayerService.stopSelf();
            }
            if (jcPlayerManager.serviceBound) {
                try {
                    // unbindService throws IllegalArgumentException when the connection is not
                    // registered; that case is swallowed so the remaining teardown still runs.
                    jcPlayerManager.context.unbindService(jcPlayerManager.serviceConnection);
                } catch (IllegalArgumentException ignored) {
                }
            }
            JcNotificationPlayer notificationHelper = jcPlayerManager.jcNotificationPlayer;
            if (notificationHelper != null) {
                NotificationManager manager = notificationHelper.notificationManager;
                if (manager != null) {
                    try {
                        // 100 is the notification id cancelled here; cancelling an id with nothing
                        // posted has no effect.
                        manager.cancel(100);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (JcPlayerManager.instance != null) {
                JcPlayerManager.instance = null;
            }
        }
    }

    @Override
    public void onPause() {
        if (topAdView != null || bottomAdView != null) {
            topAdView.pause();
            bottomAdView.pause();
        }
        super.onPause();
        JcPlayerManager jcPlayerManager = jcPlayerView.jcPlayerManager;
        if (jcPlayerManager != null) {
            // The notification call runs only while the manager holds a current audio.
            JcAudio currentAudio = jcPlayerManager.currentAudio;
            if (currentAudio != null) {
                JcNotificationPlayer notificationHelper = jcPlayerManager.jcNotificationPlayer;
                // Runs on every pause, so each move to the background posts the notification again
                // with the current title and song_icon.
                notificationHelper.createNotification(currentAudio.title, R.drawable.song_icon);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topAdView != null || bottomAdView != null) {
            topAdView.resume();
            bottomAdView.resume();
        }
    }
}
