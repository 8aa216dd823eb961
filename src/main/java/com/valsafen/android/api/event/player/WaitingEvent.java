/*
 * A player event for "waiting"; like loadeddata, its current time is a String.
 */
package com.valsafen.android.api.event.player;

/**
 * The "waiting" event of the player.
 */
public interface WaitingEvent extends PlayerEvent<WaitingEvent> {
    String getCurrentTime();
}
