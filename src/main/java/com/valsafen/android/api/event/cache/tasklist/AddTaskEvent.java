package com.valsafen.android.api.event.cache.tasklist;

/**
 * The event that a caching task was added.
 */
public interface AddTaskEvent extends CachingTaskListEvent<AddTaskEvent> {
}
