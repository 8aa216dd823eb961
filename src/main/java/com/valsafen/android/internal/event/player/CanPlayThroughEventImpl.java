/*
 * Builds the immutable can-play-through event from its JSON payload. FACTORY wraps the payload in
 * JsonObjectWrapper to read "currentTime" as a double and takes the timestamp from
 * DateUtils.extractEventDate on the raw JSONObject. It hands both, plus the caller's event type,
 * to the constructor; the base class keeps the type and date, and this class keeps only the time.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.CanPlayThroughEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class CanPlayThroughEventImpl extends PlayerEventBase<CanPlayThroughEvent> implements CanPlayThroughEvent {
    /**
     * Only eventType and eventJson feed the result; the executor and player parameters are not
     * read here.
     */
    public static final PlayerEventFactory<CanPlayThroughEvent> FACTORY = new PlayerEventFactory<CanPlayThroughEvent>() {
        @Override
        public CanPlayThroughEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<CanPlayThroughEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            return new CanPlayThroughEventImpl(eventType, DateUtils.extractEventDate(eventJson), json.getDouble("currentTime"));
        }
    };

    /**
     * A primitive double, so a value is always present once the object is constructed.
     */
    private final double currentTime;

    public CanPlayThroughEventImpl(EventType<CanPlayThroughEvent> eventType, Date date, double currentTime) {
        super(eventType, date);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }
}
