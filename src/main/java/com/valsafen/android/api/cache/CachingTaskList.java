/*
 * Indexed and iterable list of caching tasks that also dispatches list events; getTaskById finds a
 * task by its id.
 */
package com.valsafen.android.api.cache;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.cache.tasklist.CachingTaskListEvent;

/**
 * The caching tasks of the cache.
 */
public interface CachingTaskList extends EventDispatcher<CachingTaskListEvent>, Iterable<CachingTask> {
    CachingTask getItem(int index);

    CachingTask getTaskById(String id);

    int length();
}
