/*
 * A player event for "playing", carrying the current time as a double.
 */
package com.valsafen.android.api.event.player;

/**
 * The "playing" event of the player.
 */
public interface PlayingEvent extends PlayerEvent<PlayingEvent> {
    double getCurrentTime();
}
