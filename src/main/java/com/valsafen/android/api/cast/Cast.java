/*
 * Per-player cast access: the Chromecast API and whether casting is underway.
 */
package com.valsafen.android.api.cast;

import com.valsafen.android.api.cast.chromecast.Chromecast;

/**
 * The cast API of a player.
 */
public interface Cast {
    Chromecast getChromecast();

    boolean isCasting();
}
