/*
 * A player event for "seeked", carrying the current time as a double.
 */
package com.valsafen.android.api.event.player;

/**
 * The "seeked" event of the player.
 */
public interface SeekedEvent extends PlayerEvent<SeekedEvent> {
    double getCurrentTime();
}
