/*
 * Builds an AdThirdQuartileEvent from a JSON payload, holding the event type, the timestamp and
 * the ad reaching that point. Only the static FACTORY creates instances, because the constructor
 * is private. The factory extracts the date with DateUtils and builds the Ad with AdFactory from
 * the nested "ad" object.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdThirdQuartileEvent;
import com.valsafen.android.internal.ads.AdFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AdThirdQuartileEventImpl extends SingleAdEventBase<AdThirdQuartileEvent> implements AdThirdQuartileEvent {
    public static final EventFactory<AdThirdQuartileEvent, Ads> FACTORY = new EventFactory<AdThirdQuartileEvent, Ads>() {
        @Override
        public AdThirdQuartileEvent createEvent(JavaScriptExecutor js, SimpleEventType<AdThirdQuartileEvent, Ads> type, JSONObject json, Ads ads) {
            JsonObjectWrapper data = new JsonObjectWrapper(json);
            // The date and the ad are both resolved before the constructor is called; the
            // constructor only forwards them.
            return new AdThirdQuartileEventImpl(type, DateUtils.extractEventDate(json), AdFactory.createAd(data.getJSONObject("ad")));
        }
    };

    private AdThirdQuartileEventImpl(EventType<AdThirdQuartileEvent> type, Date eventDate, Ad ad) {
        super(type, eventDate, ad);
    }
}
