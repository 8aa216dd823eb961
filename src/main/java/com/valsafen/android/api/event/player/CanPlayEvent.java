/*
 * A player event for "canplay", carrying the current time as a primitive double.
 */
package com.valsafen.android.api.event.player;

/**
 * The "canplay" event of the player.
 */
public interface CanPlayEvent extends PlayerEvent<CanPlayEvent> {
    double getCurrentTime();
}
