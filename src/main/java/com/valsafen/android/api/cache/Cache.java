/*
 * Entry point of the offline cache: createTask makes a task from a source and its parameters,
 * getTasks lists the tasks, and cache events are dispatched.
 */
package com.valsafen.android.api.cache;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.cache.CacheEvent;
import com.valsafen.android.api.source.SourceDescription;

/**
 * The offline cache: caching tasks that store sources for playback without network.
 */
public interface Cache extends EventDispatcher<CacheEvent> {
    CachingTask createTask(@NonNull SourceDescription source, @NonNull CachingParameters parameters);

    CacheStatus getStatus();

    CachingTaskList getTasks();
}
