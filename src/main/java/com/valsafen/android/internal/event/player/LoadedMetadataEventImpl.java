/*
 * Turns a loaded-metadata payload into an event with its type, its date from DateUtils and the
 * playback position read as a double from "currentTime". The factory reads nothing else. The
 * object is immutable after construction, and the type and date are owned by PlayerEventBase.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.LoadedMetadataEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class LoadedMetadataEventImpl extends PlayerEventBase<LoadedMetadataEvent> implements LoadedMetadataEvent {
    public static final PlayerEventFactory<LoadedMetadataEvent> FACTORY = new PlayerEventFactory<LoadedMetadataEvent>() {
        @Override
        public LoadedMetadataEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<LoadedMetadataEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            // Date extraction works on the raw JSONObject, while the position goes through
            // JsonObjectWrapper; both read the same payload.
            return new LoadedMetadataEventImpl(eventType, DateUtils.extractEventDate(eventJson), json.getDouble("currentTime"));
        }
    };

    /**
     * Position carried by the payload; it is final, so it stays fixed for the event's lifetime.
     */
    private final double currentTime;

    public LoadedMetadataEventImpl(EventType<LoadedMetadataEvent> eventType, Date date, double currentTime) {
        super(eventType, date);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }
}
