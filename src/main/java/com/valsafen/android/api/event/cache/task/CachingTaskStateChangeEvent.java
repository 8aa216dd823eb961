package com.valsafen.android.api.event.cache.task;

/**
 * The event that a caching task changed status.
 */
public interface CachingTaskStateChangeEvent extends CachingTaskEvent<CachingTaskStateChangeEvent> {
}
