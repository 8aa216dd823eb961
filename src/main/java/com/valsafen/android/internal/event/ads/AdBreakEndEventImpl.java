/*
 * Builds an AdBreakEndEvent through its static FACTORY, in the same way as the break-begin event.
 * The nested "ad" object is rewrapped and turned into an AdBreak by AdBreakFactory. The event date
 * comes from the top-level JSON. The private constructor only forwards these values to
 * AdBreakEventBase.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdBreakEndEvent;
import com.valsafen.android.internal.ads.AdBreakFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AdBreakEndEventImpl extends AdBreakEventBase<AdBreakEndEvent> implements AdBreakEndEvent {
    public static final EventFactory<AdBreakEndEvent, Ads> FACTORY = new EventFactory<AdBreakEndEvent, Ads>() {
        @Override
        public AdBreakEndEvent createEvent(JavaScriptExecutor js, SimpleEventType<AdBreakEndEvent, Ads> type, JSONObject json, Ads ads) {
            JsonObjectWrapper data = new JsonObjectWrapper(json);
            // The break data sits under the "ad" key, the same key the single-ad events read.
            JSONObject adJson = data.getJSONObject("ad");
            // The object is wrapped again because AdBreakFactory expects a JsonObjectWrapper, not
            // a plain JSONObject.
            return new AdBreakEndEventImpl(type, DateUtils.extractEventDate(json), AdBreakFactory.createAdBreak(new JsonObjectWrapper(adJson)));
        }
    };

    private AdBreakEndEventImpl(EventType<AdBreakEndEvent> type, Date eventDate, AdBreak adBreak) {
        super(type, eventDate, adBreak);
    }
}
