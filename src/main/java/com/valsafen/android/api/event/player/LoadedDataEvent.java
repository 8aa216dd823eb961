/*
 * A player event for "loadeddata"; unlike most player events, its current time is a String.
 */
package com.valsafen.android.api.event.player;

/**
 * The "loadeddata" event of the player.
 */
public interface LoadedDataEvent extends PlayerEvent<LoadedDataEvent> {
    String getCurrentTime();
}
