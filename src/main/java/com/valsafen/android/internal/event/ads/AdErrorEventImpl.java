/*
 * Builds an AdErrorEvent that carries the error message and, when present, the ad involved. The
 * static FACTORY reads the date, an optional "ad" object and the "message" string from the
 * payload. It then calls the private constructor. Storage of the ad falls to SingleAdEventBase,
 * while this class keeps only the message.
 */
package com.valsafen.android.internal.event.ads;

import androidx.annotation.Nullable;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdErrorEvent;
import com.valsafen.android.internal.ads.AdFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AdErrorEventImpl extends SingleAdEventBase<AdErrorEvent> implements AdErrorEvent {
    public static final EventFactory FACTORY = new EventFactory() {
        @Override
        public AdErrorEvent createEvent(JavaScriptExecutor js, SimpleEventType type, JSONObject json, EventDispatcher dispatcher) {
            // Unlike the other ad events, the ad lookup uses org.json's optJSONObject on the raw
            // object. That call yields null when "ad" is missing or is not an object, while the
            // message is still read through the wrapper's getString.
            JsonObjectWrapper data = new JsonObjectWrapper(json);
            // The ad is optional for error events
            return new AdErrorEventImpl(type, DateUtils.extractEventDate(json), AdFactory.createAd(json.optJSONObject("ad")), data.getString("message"));
        }
    };

    /**
     * Holds the payload's "message" value; getError returns it as is.
     */
    private final String error;

    private AdErrorEventImpl(EventType<AdErrorEvent> type, Date eventDate, Ad ad, String error) {
        super(type, eventDate, ad);
        this.error = error;
    }

    @Nullable
    @Override
    public String getError() {
        return error;
    }
}
