/*
 * Turns a duration-change payload into an event that holds the media duration as a boxed Double.
 * FACTORY reads "duration" straight from the raw JSONObject and the date through DateUtils, and
 * the constructor keeps the value for getDuration.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class DurationChangeEventImpl extends PlayerEventBase<DurationChangeEvent> implements DurationChangeEvent {
    public static final PlayerEventFactory<DurationChangeEvent> FACTORY = new PlayerEventFactory<DurationChangeEvent>() {
        @Override
        public DurationChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<DurationChangeEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            // org.json's optDouble returns NaN instead of throwing when "duration" is missing or
            // not numeric. A payload with no duration key therefore yields Double.NaN, boxed into
            // a non-null Double.
            return new DurationChangeEventImpl(
                    eventType,
                    DateUtils.extractEventDate(eventJson),
                    eventJson.optDouble("duration")
            );
        }
    };

    /**
     * Boxed to match the getter's Double return type; it is set once at construction.
     */
    private final Double duration;

    public DurationChangeEventImpl(EventType<DurationChangeEvent> eventType, Date date, Double duration) {
        super(eventType, date);
        this.duration = duration;
    }

    @NonNull
    @Override
    public Double getDuration() {
        return duration;
    }
}
