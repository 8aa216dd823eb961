/*
 * Hands the result of an asynchronous player request to the caller through handleResult.
 */
package com.valsafen.android.api.player;

/**
 * Receives the result of an asynchronous request.
 *
 * @param <T> The type of the result.
 */
public interface RequestCallback<T> {
    void handleResult(T result);
}
