/*
 * Narrows SimpleEventType to events whose target is a WebViewPlayer, matching the WebViewPlayer
 * parameter of the PlayerEventFactory createEvent methods. The second constructor also hands a
 * target event name to the parent, which decides what it means.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;

public class PlayerEventType<E extends PlayerEvent<E>> extends SimpleEventType<E, WebViewPlayer> {

    public PlayerEventType(String eventName, EventFactory<E, WebViewPlayer> eventFactory) {
        super(eventName, eventFactory);
    }

    public PlayerEventType(String eventName, EventFactory<E, WebViewPlayer> eventFactory, String targetEventName) {
        super(eventName, eventFactory, targetEventName);
    }
}
