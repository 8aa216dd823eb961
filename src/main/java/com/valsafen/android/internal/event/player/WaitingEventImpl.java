/*
 * Creates the waiting event from its payload, keeping the date and the playback position. The
 * position is read with getString and held as text. The constructor fixes the type as
 * PlayerEventTypes.WAITING instead of using the factory's eventType argument.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.WaitingEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class WaitingEventImpl extends PlayerEventBase<WaitingEvent> implements WaitingEvent {
    public static final PlayerEventFactory<WaitingEvent> FACTORY = new PlayerEventFactory<WaitingEvent>() {
        @Override
        public WaitingEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<WaitingEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            // For a payload like {"currentTime": "7.2"}, the getter returns "7.2"; any numeric use
            // is left to the caller.
            return new WaitingEventImpl(DateUtils.extractEventDate(eventJson), json.getString("currentTime"));
        }
    };

    /**
     * Held as text rather than a double, matching the getter's String return type.
     */
    private final String currentTime;

    public WaitingEventImpl(Date date, String currentTime) {
        super(PlayerEventTypes.WAITING, date);
        this.currentTime = currentTime;
    }

    @NonNull
    @Override
    public String getCurrentTime() {
        return currentTime;
    }
}
