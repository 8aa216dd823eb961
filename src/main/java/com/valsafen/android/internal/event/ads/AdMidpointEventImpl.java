/*
 * Builds an AdMidpointEvent from a JSON payload through the static FACTORY, since the constructor
 * is private. The factory takes the event date from the top-level JSON and creates the Ad from the
 * nested "ad" object. SingleAdEventBase then stores the ad alongside the type and date.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdMidpointEvent;
import com.valsafen.android.internal.ads.AdFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AdMidpointEventImpl extends SingleAdEventBase<AdMidpointEvent> implements AdMidpointEvent {
    public static final EventFactory<AdMidpointEvent, Ads> FACTORY = new EventFactory<AdMidpointEvent, Ads>() {
        @Override
        public AdMidpointEvent createEvent(JavaScriptExecutor js, SimpleEventType<AdMidpointEvent, Ads> type, JSONObject json, Ads ads) {
            JsonObjectWrapper data = new JsonObjectWrapper(json);
            // Reading "ad" through the wrapper's getJSONObject, rather than an optional lookup,
            // treats the ad as part of every midpoint payload.
            return new AdMidpointEventImpl(type, DateUtils.extractEventDate(json), AdFactory.createAd(data.getJSONObject("ad")));
        }
    };

    private AdMidpointEventImpl(EventType<AdMidpointEvent> type, Date eventDate, Ad ad) {
        super(type, eventDate, ad);
    }
}
