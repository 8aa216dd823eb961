/*
 * A player event for "durationchange", whose duration is a boxed Double and can be null.
 */
package com.valsafen.android.api.event.player;

/**
 * The "durationchange" event of the player.
 */
public interface DurationChangeEvent extends PlayerEvent<DurationChangeEvent> {
    Double getDuration();
}
