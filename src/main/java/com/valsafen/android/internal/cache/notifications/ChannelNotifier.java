/*
 * Wraps the system NotificationManager. It registers the media downloader channel when constructed
 * and forwards notify and cancel calls by id.
 */
package com.valsafen.android.internal.cache.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class ChannelNotifier {
    private NotificationManagerCompat notificationManagerCompat;
    private NotificationManager notificationManager;

    private static final String CHANNEL_NAME = "Media downloader";
    private static final String CHANNEL_DESCRIPTION = "Downloads media to make it available for offline playback";
    /**
     * Package-private so CacheNotifier's builders can target this channel.
     */
    static  final String CHANNEL_ID = "valsafen_mediadownloader";
    public ChannelNotifier(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        channel.setDescription(CHANNEL_DESCRIPTION);

        // Creating a channel whose id already exists does not duplicate it, so every construction
        // can make this call.
        notificationManager.createNotificationChannel(channel);
    }

    public void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }

    /**
     * Posting with an id that is already showing replaces that notification.
     */
    public void notify(int notificationId, Notification notification) {
        notificationManager.notify(notificationId, notification);
    }
}
