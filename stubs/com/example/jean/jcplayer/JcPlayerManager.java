package com.example.jean.jcplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.List;

/**
 * Stand-in for the audio player library's player: plays the current audio through JcPlayerService,
 * started and bound with serviceConnection; jcPlayerService is the service once connected and
 * instance the current player.
 */
public class JcPlayerManager {
    public static JcPlayerManager instance;
    public final Context context;
    public final List<JcAudio> queue;
    public final JcPlayerView view;
    public final JcNotificationPlayer jcNotificationPlayer;
    public JcAudio currentAudio;
    public JcPlayerService jcPlayerService;
    public boolean serviceBound;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            jcPlayerService = ((JcPlayerService.LocalBinder) binder).getService();
            play();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            jcPlayerService = null;
        }
    };

    public JcPlayerManager(Context context, List<JcAudio> queue, JcPlayerView view) {
        this.context = context;
        this.queue = queue;
        this.view = view;
        this.jcNotificationPlayer = new JcNotificationPlayer(context);
        instance = this;
    }

    public void playAudio(JcAudio audio) throws AudioListNullPointerException {
        if (queue.isEmpty() || audio.url == null) {
            throw new AudioListNullPointerException("Nothing to play: " + audio.title);
        }
        currentAudio = audio;
        if (jcPlayerService != null) {
            play();
        } else {
            Intent intent = new Intent(context, JcPlayerService.class);
            context.startService(intent);
            serviceBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void play() {
        jcPlayerService.play(currentAudio.url, new Runnable() {
            @Override
            public void run() {
                view.dismissProgressBar();
            }
        });
    }
}
