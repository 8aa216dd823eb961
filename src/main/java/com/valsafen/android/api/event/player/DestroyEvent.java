package com.valsafen.android.api.event.player;

/**
 * The "destroy" event of the player.
 */
public interface DestroyEvent extends PlayerEvent<DestroyEvent> {
}
