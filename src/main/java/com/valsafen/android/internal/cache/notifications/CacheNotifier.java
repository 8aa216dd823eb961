/*
 * Builds and posts download notifications for caching tasks on the channel that ChannelNotifier
 * registers. Progress notifications are ongoing and show the cached percentage. Their start time
 * is kept in private shared preferences under the progress notification id, so rebuilding the
 * notification keeps the same time. Status notifications are posted for every status except
 * LOADING. Ids come from a counter in the same preferences, and each task's separate progress and
 * status ids are what the clear methods cancel.
 */
package com.valsafen.android.internal.cache.notifications;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.valsafen.android.R;
import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.cache.CachingTaskStatus;

public class CacheNotifier {
    /**
     * This is the first id handed out when no counter is stored yet.
     */
    private static final int NOTIFICATION_ID_INITIALIZER = 555;
    /**
     * The progress notification id is appended to this prefix, giving keys like
     * "progressNotificationTimestamp555".
     */
    private static final String PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX = "progressNotificationTimestamp";
    private static final String NEXT_NOTIFICATION_ID_KEY = "nextNotificationId";

    private ChannelNotifier notificationManager;
    private Context context;
    private SharedPreferences sharedPref;


    public CacheNotifier(Context context) {
        this.context = context;
        this.notificationManager = new ChannelNotifier(context);
        this.sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.cache_pref_key), Context.MODE_PRIVATE);
    }

    private Notification buildStatusNotification(CachingTask task) {

        // Only ERROR gets the error icon. Every other status, including IDLE and EVICTED, gets the
        // done icon.
        int statusIcon = task.getStatus() == CachingTaskStatus.ERROR ? R.drawable.ic_stat_error : R.drawable.ic_stat_cloud_done;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ChannelNotifier.CHANNEL_ID)
                .setSmallIcon(statusIcon)
                .setContentTitle("Download " + getStatusText(task))
                .setOngoing(false);
        return builder.build();
    }

    /**
     * Builds the title suffix, so IDLE gives "Download paused". Statuses not listed give an empty
     * string, leaving the title as "Download ".
     */
    private String getStatusText(CachingTask task) {
        switch (task.getStatus()) {
            case DONE:
                return "finished";
            case IDLE:
                return "paused";
            case ERROR:
                return "failed";
            case EVICTED:
                return "stopped";
            default:
                return "";
        }
    }

    public void clearProgressNotification(CachingTask task) {
        notificationManager.cancelNotification(task.getProgressNotificationId());
    }

    public void clearStatusNotification(CachingTask task) {
        notificationManager.cancelNotification(task.getStatusNotificationId());
    }

    public Notification createProgressNotification(CachingTask task) {
        // A value of 0.456 becomes 45.6 and rounds to 46, which matches the progress bar maximum
        // of 100.
        int percentage = (int) Math.round(task.getPercentageCached() * 100.0);

        long startTimestamp = sharedPref.getLong(PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX + task.getProgressNotificationId(), -1);
        // A stored -1 default means no start time exists yet. The first call stores the current
        // time, and later calls reuse it so setWhen stays fixed across updates.
        if (startTimestamp < 0) {
            startTimestamp = System.currentTimeMillis();

            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong(PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX + task.getProgressNotificationId(), startTimestamp);
            editor.apply();
        }

        // setOnlyAlertOnce keeps repeated progress updates from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ChannelNotifier.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_cloud_download)
                .setContentTitle("Downloading video")
                .setContentText(percentage + "%")
                .setProgress(100, percentage, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setWhen(startTimestamp);
        return builder.build();
    }

    /**
     * Synchronized so two threads on this instance cannot read the same value. apply updates the
     * in-memory preferences at once, so the next call sees the increment. With nothing stored, the
     * first call returns 555 and stores 556.
     */
    public synchronized int getNewNotificationId() {
        int nextNotificationId = sharedPref.getInt(NEXT_NOTIFICATION_ID_KEY, NOTIFICATION_ID_INITIALIZER);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(NEXT_NOTIFICATION_ID_KEY, nextNotificationId + 1);
        editor.apply();
        return nextNotificationId;
    }

    public void onProgress(CachingTask task) {
        Notification notification = createProgressNotification(task);
        // Posting under the same progress id replaces the earlier progress notification instead of
        // adding another.
        notificationManager.notify(task.getProgressNotificationId(), notification);
    }

    public void onTaskStatusChange(CachingTask task) {
        // LOADING is skipped because onProgress already shows that state.
        if (task.getStatus() == CachingTaskStatus.LOADING) {
            return;
        }

        Notification notification = buildStatusNotification(task);
        notificationManager.notify(task.getStatusNotificationId(), notification);

    }
}
