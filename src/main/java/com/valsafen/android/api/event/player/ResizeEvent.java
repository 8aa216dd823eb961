/*
 * A player event for "resize", carrying the current time and an integer height and width.
 */
package com.valsafen.android.api.event.player;

/**
 * The "resize" event of the player.
 */
public interface ResizeEvent extends PlayerEvent<ResizeEvent> {
    double getCurrentTime();

    int getHeight();

    int getWidth();
}
