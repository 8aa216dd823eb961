package com.valsafen.android.api.event.player;

/**
 * The "nosupportedrepresentationfound" event of the player.
 */
public interface NoSupportedRepresentationFoundEvent extends PlayerEvent<NoSupportedRepresentationFoundEvent> {
}
