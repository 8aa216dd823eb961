/*
 * Turns a can-play event's JSON payload into an immutable event object. FACTORY reads the event
 * date through DateUtils and the "currentTime" number through JsonObjectWrapper. It then passes
 * both, with the given event type, to the constructor, and the getter returns the stored time.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.CanPlayEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class CanPlayEventImpl extends PlayerEventBase<CanPlayEvent> implements CanPlayEvent {
    /**
     * Shared, stateless instance. The javaScriptExecutor and player arguments are not read, so the
     * result depends only on eventType and eventJson.
     */
    public static final PlayerEventFactory<CanPlayEvent> FACTORY = new PlayerEventFactory<CanPlayEvent>() {
        @Override
        public CanPlayEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<CanPlayEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            return new CanPlayEventImpl(eventType, DateUtils.extractEventDate(eventJson), json.getDouble("currentTime"));
        }
    };

    /**
     * Playback position taken from the payload's "currentTime" when the event was built; it is
     * final, so it never changes afterwards.
     */
    private final double currentTime;

    public CanPlayEventImpl(EventType<CanPlayEvent> eventType, Date date, double currentTime) {
        super(eventType, date);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }
}
