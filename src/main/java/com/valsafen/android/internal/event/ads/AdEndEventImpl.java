/*
 * Builds an AdEndEvent from a JSON payload, keeping the event type, its date and the ad that
 * ended. The private constructor leaves FACTORY as the only way in. The factory extracts the date
 * with DateUtils and creates the Ad from the payload's nested "ad" object through AdFactory.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdEndEvent;
import com.valsafen.android.internal.ads.AdFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AdEndEventImpl extends SingleAdEventBase<AdEndEvent> implements AdEndEvent {
    public static final EventFactory<AdEndEvent, Ads> FACTORY = new EventFactory<AdEndEvent, Ads>() {
        @Override
        public AdEndEvent createEvent(JavaScriptExecutor js, SimpleEventType<AdEndEvent, Ads> type, JSONObject json, Ads ads) {
            JsonObjectWrapper data = new JsonObjectWrapper(json);
            // The ad comes from the required "ad" object read through the wrapper, not from the
            // optional lookup used for error events.
            return new AdEndEventImpl(type, DateUtils.extractEventDate(json), AdFactory.createAd(data.getJSONObject("ad")));
        }
    };

    private AdEndEventImpl(EventType<AdEndEvent> type, Date eventDate, Ad ad) {
        super(type, eventDate, ad);
    }
}
