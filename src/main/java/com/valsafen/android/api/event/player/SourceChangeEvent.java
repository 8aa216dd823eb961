package com.valsafen.android.api.event.player;

/**
 * The "sourcechange" event of the player.
 */
public interface SourceChangeEvent extends PlayerEvent<SourceChangeEvent> {
}
