/*
 * A Chromecast event raised when casting fails, exposing the CastError it reports.
 */
package com.valsafen.android.api.event.chromecast;

import com.valsafen.android.api.cast.chromecast.CastError;

/**
 * The event that casting failed.
 */
public interface CastErrorEvent extends ChromecastEvent<CastErrorEvent> {
    CastError getError();
}
