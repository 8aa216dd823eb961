/*
 * Chromecast state change event that maps the "state" string in the JSON data onto a
 * PlayerCastState constant. FACTORY upper-cases the string and looks it up by exact constant name.
 * An unrecognised name yields a null state rather than an error, so callers of getState must
 * handle null.
 */
package com.valsafen.android.internal.event.chromecast;

import androidx.annotation.Nullable;

import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.CastStateChangeEvent;
import com.valsafen.android.internal.cast.chromecast.ChromecastImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implementation for {@link CastStateChangeEvent}
 */
public class CastStateChangeEventImpl extends ChromecastEventBase<CastStateChangeEvent> implements CastStateChangeEvent {

    public static EventFactory<CastStateChangeEvent, ChromecastImpl> FACTORY = new EventFactory<CastStateChangeEvent, ChromecastImpl>() {
        @Override
        public CastStateChangeEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<CastStateChangeEvent, ChromecastImpl> eventType, JSONObject data, ChromecastImpl chromecast) {
            JsonObjectWrapper wrapper = new JsonObjectWrapper(data);
            PlayerCastState newState = null;
            try {
                // Locale.ROOT keeps casing independent of the device locale; a Turkish locale, for
                // example, would turn "i" into a dotted capital and break the name match. A value
                // "casting" becomes "CASTING" and matches only a constant of exactly that name.
                newState = PlayerCastState.valueOf(wrapper.getString("state").toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                // Unknown states leave the state null
            }
            return new CastStateChangeEventImpl(eventType, DateUtils.extractEventDate(data), newState);
        }
    };

    private final PlayerCastState state;

    public CastStateChangeEventImpl(EventType<CastStateChangeEvent> eventType, Date creationDate, PlayerCastState state) {
        super(eventType, creationDate);
        this.state = state;
    }

    @Override
    @Nullable
    public PlayerCastState getState() {
        return state;
    }

    @Override
    public String toString() {
        // A null state prints as "null".
        return super.toString() + ", newState= " + state;
    }
}
