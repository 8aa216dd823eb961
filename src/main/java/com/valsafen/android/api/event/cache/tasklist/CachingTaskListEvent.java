/*
 * The base for events of the caching task list, each carrying the task that was added or removed,
 * which may be null.
 */
package com.valsafen.android.api.event.cache.tasklist;

import androidx.annotation.Nullable;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.Event;

/**
 * An event of the list of caching tasks.
 */
public interface CachingTaskListEvent<E extends CachingTaskListEvent<E>> extends Event<E> {
    @Nullable CachingTask getTask();
}
