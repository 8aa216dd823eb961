/*
 * Represents the player's destroy notification, which carries no data beyond its type and a
 * timestamp. The constructor is private, so instances come only from FACTORY.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DestroyEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class DestroyEventImpl extends PlayerEventBase<DestroyEvent> implements DestroyEvent {
    public static final PlayerEventFactory<DestroyEvent> FACTORY = new PlayerEventFactory<DestroyEvent>() {
        @Override
        public DestroyEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<DestroyEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            // The timestamp is the device clock at the moment the factory runs, not a date read
            // from eventJson, which is left unread.
            return new DestroyEventImpl(eventType, new Date());
        }
    };

    private DestroyEventImpl(EventType<DestroyEvent> eventType, Date date) {
        super(eventType, date);
    }
}
