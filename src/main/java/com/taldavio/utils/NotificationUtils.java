/*
 * Posts a notification under the id fixed at construction on one channel with id and name default;
 * calling showNotification again on the same instance replaces the earlier one.
 */
package com.taldavio.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 发送一条通知栏消息
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "default";
    private final Context context;
    private final int notificationId;

    public NotificationUtils(Context context, int notificationId) {
        this.context = context;
        this.notificationId = notificationId;
    }

    public void showNotification(PendingIntent intent, int smallIcon, String ticker, String title, String content,
                                 boolean sound, boolean vibrate, boolean ongoing) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later need a channel for every notification; creating one that
            // already exists keeps that channel's importance, so repeating this on each call
            // changes nothing more.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Flags combine by bitwise OR: sound true and vibrate false gives DEFAULT_SOUND alone,
        // while both false gives 0, no default sound or vibration.
        int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setDefaults(defaults)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .build();
        manager.notify(notificationId, notification);
    }
}
