/*
 * Builds the loaded-data event from its payload, storing the event date and the playback position.
 * The factory reads "currentTime" with getString, so the position is kept and returned as text.
 * This differs from the double-valued position events in this package.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.LoadedDataEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class LoadedDataEventImpl extends PlayerEventBase<LoadedDataEvent> implements LoadedDataEvent {
    public static final PlayerEventFactory<LoadedDataEvent> FACTORY = new PlayerEventFactory<LoadedDataEvent>() {
        @Override
        public LoadedDataEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<LoadedDataEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            // Because the position is requested with getString, getCurrentTime returns a String,
            // and any numeric use needs parsing by the caller.
            return new LoadedDataEventImpl(eventType, DateUtils.extractEventDate(eventJson), json.getString("currentTime"));
        }
    };

    /**
     * Text form of the position, as obtained from the wrapper.
     */
    private final String currentTime;

    public LoadedDataEventImpl(EventType<LoadedDataEvent> eventType, Date date, String currentTime) {
        super(eventType, date);
        this.currentTime = currentTime;
    }

    @NonNull
    @Override
    public String getCurrentTime() {
        return currentTime;
    }
}
