/*
 * The states of one caching task, from idle through done, error or eviction.
 */
package com.valsafen.android.api.cache;

/**
 * The status of a caching task, by the web player's status name in upper case.
 */
public enum CachingTaskStatus {
    IDLE,
    LOADING,
    DONE,
    ERROR,
    EVICTED;
}
