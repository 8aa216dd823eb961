package com.valsafen.android.api.event.cache.tasklist;

/**
 * The event that a caching task was removed.
 */
public interface RemoveTaskEvent extends CachingTaskListEvent<RemoveTaskEvent> {
}
