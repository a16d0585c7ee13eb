package b.d.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.example.jean.jcplayer.JcPlayerService;
import com.example.jean.jcplayer.JcPlayerView;

import java.util.List;

/**
 * Stand-in for the audio player library's player: plays the current audio (e) through
 * JcPlayerService, started and bound (h) with the connection j; a is the service once connected
 * and k the current player.
 */
public class b_2 {
    public static b_2 k;
    public final Context g;
    public final List<a_2> queue;
    public final JcPlayerView view;
    public final c_2 c;
    public a_2 e;
    public JcPlayerService a;
    public boolean h;
    public final ServiceConnection j = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            a = ((JcPlayerService.LocalBinder) binder).getService();
            play();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = null;
        }
    };

    public b_2(Context context, List<a_2> queue, JcPlayerView view) {
        this.g = context;
        this.queue = queue;
        this.view = view;
        this.c = new c_2(context);
        k = this;
    }

    public void c(a_2 audio) throws b.d.a.a.d.a_2 {
        if (queue.isEmpty() || audio.url == null) {
            throw new b.d.a.a.d.a_2("Nothing to play: " + audio.c);
        }
        e = audio;
        if (a != null) {
            play();
        } else {
            Intent intent = new Intent(g, JcPlayerService.class);
            g.startService(intent);
            h = g.bindService(intent, j, Context.BIND_AUTO_CREATE);
        }
    }

    private void play() {
        a.play(e.url, new Runnable() {
            @Override
            public void run() {
                view.h();
            }
        });
    }
}
