/*
 * A player event for "seeking", carrying the current time as a double.
 */
package com.valsafen.android.api.event.player;

/**
 * The "seeking" event of the player.
 */
public interface SeekingEvent extends PlayerEvent<SeekingEvent> {
    double getCurrentTime();
}
