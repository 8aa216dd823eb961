/*
 * A player event for "play", carrying the current time as a double.
 */
package com.valsafen.android.api.event.player;

/**
 * The "play" event of the player.
 */
public interface PlayEvent extends PlayerEvent<PlayEvent> {
    double getCurrentTime();
}
