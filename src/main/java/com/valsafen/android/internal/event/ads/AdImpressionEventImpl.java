/*
 * Builds an AdImpressionEvent for an ad from a JSON payload through the static FACTORY, the only
 * caller of the private constructor. The factory reads the event date from the top-level object
 * and turns the nested "ad" object into an Ad with AdFactory. SingleAdEventBase keeps the ad.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdImpressionEvent;
import com.valsafen.android.internal.ads.AdFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AdImpressionEventImpl extends SingleAdEventBase<AdImpressionEvent> implements AdImpressionEvent {
    public static final EventFactory<AdImpressionEvent, Ads> FACTORY = new EventFactory<AdImpressionEvent, Ads>() {
        @Override
        public AdImpressionEvent createEvent(JavaScriptExecutor js, SimpleEventType<AdImpressionEvent, Ads> type, JSONObject json, Ads ads) {
            JsonObjectWrapper data = new JsonObjectWrapper(json);
            // The ad is read with the wrapper's getJSONObject, so this event expects an "ad" entry
            // in every payload.
            return new AdImpressionEventImpl(type, DateUtils.extractEventDate(json), AdFactory.createAd(data.getJSONObject("ad")));
        }
    };

    private AdImpressionEventImpl(EventType<AdImpressionEvent> type, Date eventDate, Ad ad) {
        super(type, eventDate, ad);
    }
}
