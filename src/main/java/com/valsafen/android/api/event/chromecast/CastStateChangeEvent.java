/*
 * A Chromecast event that carries a PlayerCastState when the cast state changes.
 */
package com.valsafen.android.api.event.chromecast;

import com.valsafen.android.api.cast.chromecast.PlayerCastState;

/**
 * The event that the cast state changed.
 */
public interface CastStateChangeEvent extends ChromecastEvent<CastStateChangeEvent> {
    PlayerCastState getState();
}
