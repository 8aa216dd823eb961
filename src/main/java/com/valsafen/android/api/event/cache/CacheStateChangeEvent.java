package com.valsafen.android.api.event.cache;

/**
 * The event that the cache status changed.
 */
public interface CacheStateChangeEvent extends CacheEvent<CacheStateChangeEvent> {
}
