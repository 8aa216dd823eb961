/*
 * Builds an AdFirstQuartileEvent from a JSON payload, holding the event type, the timestamp and
 * the ad concerned. Instances come only from the static FACTORY, because the constructor is
 * private. The factory gets the date from DateUtils and the Ad from AdFactory, using the nested
 * "ad" object, and then hands both to SingleAdEventBase.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdFirstQuartileEvent;
import com.valsafen.android.internal.ads.AdFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AdFirstQuartileEventImpl extends SingleAdEventBase<AdFirstQuartileEvent> implements AdFirstQuartileEvent {
    public static final EventFactory<AdFirstQuartileEvent, Ads> FACTORY = new EventFactory<AdFirstQuartileEvent, Ads>() {
        @Override
        public AdFirstQuartileEvent createEvent(JavaScriptExecutor js, SimpleEventType<AdFirstQuartileEvent, Ads> type, JSONObject json, Ads ads) {
            JsonObjectWrapper data = new JsonObjectWrapper(json);
            // Both values are taken from the payload before construction, so the event is complete
            // once built.
            return new AdFirstQuartileEventImpl(type, DateUtils.extractEventDate(json), AdFactory.createAd(data.getJSONObject("ad")));
        }
    };

    private AdFirstQuartileEventImpl(EventType<AdFirstQuartileEvent> type, Date eventDate, Ad ad) {
        super(type, eventDate, ad);
    }
}
