/*
 * Callback shape through which code hands back a single value of type T.
 */
package com.valsafen.android.internal.util;

/**
 * Receives one result.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
