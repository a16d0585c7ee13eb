package b.d.a.a;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the audio player library's notification: notification 100 with the song's title.
 */
public class c_2 {
    public final Context context;
    public final NotificationManager b_4;

    public c_2(Context context) {
        this.context = context;
        this.b_4 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void i(String title, int icon) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            b_4.createNotificationChannel(new NotificationChannel("player", "Player", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, "player");
        } else {
            builder = new Notification.Builder(context);
        }
        b_4.notify(100, builder.setSmallIcon(icon).setContentTitle(title).build());
    }
}
