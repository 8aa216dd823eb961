/*
 * Creates the load-start event, which carries only the event type passed in and the date that
 * DateUtils extracts from the payload. No other field of the JSON is read, and the class adds no
 * state beyond what PlayerEventBase holds.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.LoadStartEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class LoadStartEventImpl extends PlayerEventBase<LoadStartEvent> implements LoadStartEvent {
    public static final PlayerEventFactory<LoadStartEvent> FACTORY = new PlayerEventFactory<LoadStartEvent>() {
        @Override
        public LoadStartEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<LoadStartEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            // The executor and player arguments are not used.
            return new LoadStartEventImpl(eventType, DateUtils.extractEventDate(eventJson));
        }
    };

    public LoadStartEventImpl(EventType<LoadStartEvent> eventType, Date date) {
        super(eventType, date);
    }
}
