/*
 * Handles one command per start request and then stops itself. It looks the task up by the
 * intent's "taskId" in the process-wide cache and calls the task's script-side start or pause. No
 * binding is offered, so commands arrive only as started intents.
 */
package com.valsafen.android.internal.cache;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.internal.global.GlobalImpl;

/**
 * Carries out the commands ("start", "pause") that caching tasks send for themselves, on the
 * task of the given id in the process-wide cache.
 */
public class CacheService extends Service {

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Cache cache = GlobalImpl.getSharedInstance(this).getCache();
        // A null intent, a null cache or an unknown task id all leave task null, so the command is
        // dropped.
        CachingTask task = intent == null || cache == null ? null : cache.getTasks().getTaskById(intent.getStringExtra("taskId"));
        // Also rejects null and any CachingTask that is not a CachingTaskImpl, since only that
        // class has the script-side methods.
        if (task instanceof CachingTaskImpl) {
            String command = intent.getStringExtra("cacheCommand");
            if ("start".equals(command)) {
                ((CachingTaskImpl) task).startViaJavaScript();
            } else if ("pause".equals(command)) {
                ((CachingTaskImpl) task).pauseViaJavaScript();
            }
        }
        // Stops only if no newer start request has arrived, so overlapping commands are not cut
        // short.
        stopSelf(startId);
        // A killed service is not restarted to repeat a command.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
