/*
 * Chromecast error event. FACTORY takes the creation date from the JSON data and turns the same
 * data into a CastError with CastErrorParser. The executor and the Chromecast object passed in are
 * not used.
 */
package com.valsafen.android.internal.event.chromecast;

import androidx.annotation.NonNull;

import com.valsafen.android.api.cast.chromecast.CastError;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.CastErrorEvent;
import com.valsafen.android.internal.cast.chromecast.ChromecastImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import app.cast.CastErrorParser;

import java.util.Date;

import org.json.JSONObject;

/**
 * Implementation for {@link CastErrorEvent}
 */
public class CastErrorEventImpl extends ChromecastEventBase<CastErrorEvent> implements CastErrorEvent {

    public static final EventFactory<CastErrorEvent, ChromecastImpl> FACTORY = new EventFactory<CastErrorEvent, ChromecastImpl>() {
        @Override
        public CastErrorEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<CastErrorEvent, ChromecastImpl> eventType, JSONObject data, ChromecastImpl chromecast) {
            return new CastErrorEventImpl(eventType, DateUtils.extractEventDate(data), CastErrorParser.parse(data));
        }
    };

    /**
     * getError marks this as non-null. The constructor stores it as given without checking.
     */
    private final CastError error;

    /**
     * Public, so code outside FACTORY can also build this event with a ready CastError.
     */
    public CastErrorEventImpl(EventType<CastErrorEvent> eventType, Date creationDate, CastError error) {
        super(eventType, creationDate);
        this.error = error;
    }

    @Override
    @NonNull
    public CastError getError() {
        return error;
    }
}
