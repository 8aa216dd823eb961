/*
 * Carries the player's progress notification as an unchanging event holding its timestamp and
 * playback position. The factory forwards the type it is given instead of a fixed constant, so
 * this class can back any event type registered with this factory.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ProgressEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class ProgressEventImpl extends PlayerEventBase<ProgressEvent>
        implements ProgressEvent {

    public static final PlayerEventFactory<ProgressEvent> FACTORY = new PlayerEventFactory<ProgressEvent>() {
        @Override
        public ProgressEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<ProgressEvent, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            // currentTime is read with the wrapper's getDouble, not optDouble, so no 0.0 fallback
            // is coded here, unlike the seek and pause events.
            JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
            return new ProgressEventImpl(
                    type,
                    DateUtils.extractEventDate(json),
                    wrapper.getDouble("currentTime")
            );
        }
    };

    private final double currentTime;

    public ProgressEventImpl(EventType<ProgressEvent> type, Date timestamp, double currentTime) {
        super(type, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }
}
