/*
 * A player event for "readystatechange", carrying the current time and a ReadyState value.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.player.ReadyState;

/**
 * The "readystatechange" event of the player.
 */
public interface ReadyStateChangeEvent extends PlayerEvent<ReadyStateChangeEvent> {
    double getCurrentTime();

    ReadyState getReadyState();
}
