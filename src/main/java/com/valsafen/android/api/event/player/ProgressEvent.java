/*
 * A player event for "progress", carrying the current time as a double.
 */
package com.valsafen.android.api.event.player;

/**
 * The "progress" event of the player.
 */
public interface ProgressEvent extends PlayerEvent<ProgressEvent> {
    double getCurrentTime();
}
