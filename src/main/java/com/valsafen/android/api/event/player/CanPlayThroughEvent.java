/*
 * A player event for "canplaythrough", carrying the current time as a double.
 */
package com.valsafen.android.api.event.player;

/**
 * The "canplaythrough" event of the player.
 */
public interface CanPlayThroughEvent extends PlayerEvent<CanPlayThroughEvent> {
    double getCurrentTime();
}
