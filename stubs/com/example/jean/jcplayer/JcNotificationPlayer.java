package com.example.jean.jcplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the audio player library's notification: notification 100 with the song's title.
 */
public class JcNotificationPlayer {
    public final Context context;
    public final NotificationManager notificationManager;

    public JcNotificationPlayer(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Posts only a small icon and title, with no playback actions, unlike the library's player
     * notification, which carries playback controls.
     */
    public void createNotification(String title, int icon) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("player", "Player", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, "player");
        } else {
            builder = new Notification.Builder(context);
        }
        notificationManager.notify(100, builder.setSmallIcon(icon).setContentTitle(title).build());
    }
}
