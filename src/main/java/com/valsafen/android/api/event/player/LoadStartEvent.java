package com.valsafen.android.api.event.player;

/**
 * The "loadstart" event of the player.
 */
public interface LoadStartEvent extends PlayerEvent<LoadStartEvent> {
}
