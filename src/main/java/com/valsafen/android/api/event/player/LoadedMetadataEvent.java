/*
 * A player event for "loadedmetadata", carrying the current time as a double.
 */
package com.valsafen.android.api.event.player;

/**
 * The "loadedmetadata" event of the player.
 */
public interface LoadedMetadataEvent extends PlayerEvent<LoadedMetadataEvent> {
    double getCurrentTime();
}
