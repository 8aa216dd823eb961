/*
 * A player event for "pause", carrying the current time as a double.
 */
package com.valsafen.android.api.event.player;

/**
 * The "pause" event of the player.
 */
public interface PauseEvent extends PlayerEvent<PauseEvent> {
    double getCurrentTime();
}
