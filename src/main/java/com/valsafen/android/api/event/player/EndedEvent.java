/*
 * A player event for "ended", carrying the current time as a double.
 */
package com.valsafen.android.api.event.player;

/**
 * The "ended" event of the player.
 */
public interface EndedEvent extends PlayerEvent<EndedEvent> {
    double getCurrentTime();
}
