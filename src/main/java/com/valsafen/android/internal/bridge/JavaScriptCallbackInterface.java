/*
 * Offers two outcomes: onSucces with the typed result, or onError with an error type and a
 * message.
 */
package com.valsafen.android.internal.bridge;

/**
 * Answers a call that the page made into native code.
 */
public interface JavaScriptCallbackInterface<T> {
    void onSucces(T result);

    void onError(BridgeErrorType type, String message);
}
