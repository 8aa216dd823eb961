/*
 * Starts or stops the Chromecast session shared across the process.
 */
package com.valsafen.android.api.cast.chromecast;

/**
 * The process-wide Chromecast session.
 */
public interface GlobalChromecast {
    void startSession();

    void stopSession();
}
