/*
 * Converts time-update payloads into events that hold the playback position and, when present, the
 * program date-time. FACTORY checks for "currentProgramDateTime" before parsing it with
 * DateUtils.createDate. It also reads "currentTime" as a double and extracts the event date. The
 * constructor fixes the type as PlayerEventTypes.TIMEUPDATE.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.Nullable;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.TimeUpdateEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class TimeUpdateEventImpl extends PlayerEventBase<TimeUpdateEvent> implements TimeUpdateEvent {
    public static final PlayerEventFactory<TimeUpdateEvent> FACTORY = new PlayerEventFactory<TimeUpdateEvent>() {
        @Override
        public TimeUpdateEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<TimeUpdateEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            Date currentProgramDateTime = null;
            // The has check makes the field optional. A payload without the key, such as
            // {"currentTime": 4.0}, produces a null currentProgramDateTime instead of a read of a
            // missing key.
            if (json.has("currentProgramDateTime")) {
                currentProgramDateTime = DateUtils.createDate(json.getString("currentProgramDateTime"));
            }
            // eventType is not forwarded, because the constructor supplies TIMEUPDATE.
            return new TimeUpdateEventImpl(DateUtils.extractEventDate(eventJson),
                    json.getDouble("currentTime"),
                    currentProgramDateTime);
        }
    };

    private final double currentTime;
    /**
     * Null when the payload lacked the key (via the factory) or when a direct caller passed null.
     */
    @Nullable
    private final Date currentProgramDateTime;

    public TimeUpdateEventImpl(Date date, double currentTime, @Nullable Date currentProgramDateTime) {
        super(PlayerEventTypes.TIMEUPDATE, date);
        this.currentTime = currentTime;
        this.currentProgramDateTime = currentProgramDateTime;
    }

    @Override
    @Nullable
    public Date getCurrentProgramDateTime() {
        return currentProgramDateTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }
}
