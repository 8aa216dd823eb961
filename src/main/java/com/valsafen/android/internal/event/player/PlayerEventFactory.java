package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.player.WebViewPlayer;

/**
 * Builds the player's events from the JSON the web player sends.
 */
public interface PlayerEventFactory<E extends PlayerEvent<E>> extends EventFactory<E, WebViewPlayer> {
}
