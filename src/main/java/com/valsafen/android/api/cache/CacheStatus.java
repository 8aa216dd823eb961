/*
 * Two states only: not yet set up, or set up for caching tasks.
 */
package com.valsafen.android.api.cache;

/**
 * The status of the cache, by the web player's status name in upper case.
 */
public enum CacheStatus {
    UNINITIALISED,
    INITIALISED;
}
