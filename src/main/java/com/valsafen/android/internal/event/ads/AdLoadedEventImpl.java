/*
 * Builds an AdLoadedEvent from a JSON payload, storing the event type, its date and the loaded ad.
 * The private constructor means only FACTORY creates instances. The factory reads the date through
 * DateUtils and builds the Ad from the nested "ad" object with AdFactory.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdLoadedEvent;
import com.valsafen.android.internal.ads.AdFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AdLoadedEventImpl extends SingleAdEventBase<AdLoadedEvent> implements AdLoadedEvent {
    public static final EventFactory<AdLoadedEvent, Ads> FACTORY = new EventFactory<AdLoadedEvent, Ads>() {
        @Override
        public AdLoadedEvent createEvent(JavaScriptExecutor js, SimpleEventType<AdLoadedEvent, Ads> type, JSONObject json, Ads ads) {
            JsonObjectWrapper data = new JsonObjectWrapper(json);
            // The wrapper is used only for the "ad" lookup; the date is extracted from the raw
            // JSON object.
            return new AdLoadedEventImpl(type, DateUtils.extractEventDate(json), AdFactory.createAd(data.getJSONObject("ad")));
        }
    };

    private AdLoadedEventImpl(EventType<AdLoadedEvent> type, Date eventDate, Ad ad) {
        super(type, eventDate, ad);
    }
}
