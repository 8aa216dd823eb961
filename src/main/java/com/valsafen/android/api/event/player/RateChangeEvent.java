/*
 * A player event for "ratechange", carrying the current time and the playback rate.
 */
package com.valsafen.android.api.event.player;

/**
 * The "ratechange" event of the player.
 */
public interface RateChangeEvent extends PlayerEvent<RateChangeEvent> {
    double getCurrentTime();

    double getPlaybackRate();
}
