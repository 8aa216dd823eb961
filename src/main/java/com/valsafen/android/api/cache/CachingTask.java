/*
 * Controls and reports one caching job: start, pause and remove drive it, while progress is read
 * as bytes, seconds, a percentage or time ranges. The id, status and notification ids identify it,
 * and license gives access to renewing its DRM licence.
 */
package com.valsafen.android.api.cache;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.cache.task.CachingTaskEvent;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;

/**
 * The storing of one source for offline playback.
 */
public interface CachingTask extends EventDispatcher<CachingTaskEvent> {
    long getBytes();

    long getBytesCached();

    TimeRanges getCached();

    double getDuration();

    @NonNull
    String getId();

    CachingParameters getParameters();

    Integer getProgressNotificationId();

    Integer getStatusNotificationId();

    double getPercentageCached();

    double getSecondsCached();

    SourceDescription getSource();

    CachingTaskStatus getStatus();

    CachingTaskLicense license();

    void pause();

    void remove();

    void start();
}
