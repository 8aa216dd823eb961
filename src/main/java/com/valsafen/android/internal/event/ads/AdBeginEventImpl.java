/*
 * Builds an AdBeginEvent from a JSON payload, holding the event type, its timestamp and the ad
 * that began. The constructor is private, so instances come only from the static FACTORY. The
 * factory reads the date with DateUtils from the top-level object and builds the Ad from the
 * nested "ad" object.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdBeginEvent;
import com.valsafen.android.internal.ads.AdFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AdBeginEventImpl extends SingleAdEventBase<AdBeginEvent> implements AdBeginEvent {
    public static final EventFactory<AdBeginEvent, Ads> FACTORY = new EventFactory<AdBeginEvent, Ads>() {
        @Override
        public AdBeginEvent createEvent(JavaScriptExecutor js, SimpleEventType<AdBeginEvent, Ads> type, JSONObject json, Ads ads) {
            JsonObjectWrapper data = new JsonObjectWrapper(json);
            // The date is read from the raw JSON and the ad through the wrapper; both are resolved
            // before the constructor runs.
            return new AdBeginEventImpl(type, DateUtils.extractEventDate(json), AdFactory.createAd(data.getJSONObject("ad")));
        }
    };

    private AdBeginEventImpl(EventType<AdBeginEvent> type, Date eventDate, Ad ad) {
        super(type, eventDate, ad);
    }
}
