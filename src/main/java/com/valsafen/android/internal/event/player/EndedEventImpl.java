/*
 * Builds the end-of-playback event from its payload, recording the date and the "currentTime"
 * position at which playback ended. Unlike the factories that forward their eventType argument,
 * this one leaves the constructor to fix the type as PlayerEventTypes.ENDED.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class EndedEventImpl extends PlayerEventBase<EndedEvent> implements EndedEvent {
    public static final PlayerEventFactory<EndedEvent> FACTORY = new PlayerEventFactory<EndedEvent>() {
        @Override
        public EndedEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<EndedEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            // The eventType parameter is not passed on, so every instance reports ENDED whichever
            // type descriptor invoked the factory.
            return new EndedEventImpl(DateUtils.extractEventDate(eventJson), json.getDouble("currentTime"));
        }
    };

    private final double currentTime;

    public EndedEventImpl(Date date, double currentTime) {
        // Because the type is hard-wired, callers of the public constructor supply only the date
        // and the position.
        super(PlayerEventTypes.ENDED, date);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }
}
