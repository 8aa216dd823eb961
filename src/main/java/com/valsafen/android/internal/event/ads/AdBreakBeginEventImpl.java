/*
 * Builds an AdBreakBeginEvent from a JSON payload through the static FACTORY, since the
 * constructor is private. The factory takes the nested "ad" object, wraps it again, and hands it
 * to AdBreakFactory to build the AdBreak. It also reads the event date from the top-level JSON.
 * AdBreakEventBase then stores the break.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdBreakBeginEvent;
import com.valsafen.android.internal.ads.AdBreakFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AdBreakBeginEventImpl extends AdBreakEventBase<AdBreakBeginEvent> implements AdBreakBeginEvent {
    public static final EventFactory<AdBreakBeginEvent, Ads> FACTORY = new EventFactory<AdBreakBeginEvent, Ads>() {
        @Override
        public AdBreakBeginEvent createEvent(JavaScriptExecutor js, SimpleEventType<AdBreakBeginEvent, Ads> type, JSONObject json, Ads ads) {
            JsonObjectWrapper data = new JsonObjectWrapper(json);
            // The break is read from the same "ad" key that single-ad events use; there is no
            // separate key for breaks.
            JSONObject adJson = data.getJSONObject("ad");
            // AdBreakFactory takes a JsonObjectWrapper rather than a raw JSONObject, so the
            // extracted object is wrapped a second time before the call.
            return new AdBreakBeginEventImpl(type, DateUtils.extractEventDate(json), AdBreakFactory.createAdBreak(new JsonObjectWrapper(adJson)));
        }
    };

    private AdBreakBeginEventImpl(EventType<AdBreakBeginEvent> type, Date eventDate, AdBreak adBreak) {
        super(type, eventDate, adBreak);
    }
}
