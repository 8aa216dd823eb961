/*
 * A player event for "volumechange", carrying the current time and the volume as doubles.
 */
package com.valsafen.android.api.event.player;

/**
 * The "volumechange" event of the player.
 */
public interface VolumeChangeEvent extends PlayerEvent<VolumeChangeEvent> {
    double getCurrentTime();

    double getVolume();
}
