package com.valsafen.android.api.event.cache.task;

/**
 * The event that a caching task progressed.
 */
public interface CachingTaskProgressEvent extends CachingTaskEvent<CachingTaskProgressEvent> {
}
