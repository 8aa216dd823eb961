/*
 * Event for a change to an ad break list. Unlike the single ad-break event, its factory builds a
 * new AdBreakImpl from the whole event JSON instead of looking up an existing break in the list.
 * The list parameter supplies only its player event dispatcher.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.verizonmedia.AdBreakFactory;
import com.valsafen.android.internal.verizonmedia.AdBreakImpl;
import com.valsafen.android.internal.verizonmedia.AdBreakListImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdsEventFactory;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdBreakListEventImpl extends VerizonMediaBaseEvent implements VerizonMediaAdBreakListEvent {

    public static final VerizonMediaAdsEventFactory<VerizonMediaAdBreakListEvent> FACTORY = new VerizonMediaAdsEventFactory<VerizonMediaAdBreakListEvent>() {
        @Override
        public VerizonMediaAdBreakListEvent createEvent(@Nullable JavaScriptExecutor javaScriptExecutor, SimpleEventType<VerizonMediaAdBreakListEvent, AdBreakListImpl> type, JSONObject eventJson, AdBreakListImpl param) {
            // The whole eventJson is turned back into a string and handed to AdBreakFactory
            // together with the script executor, so the new break is parsed from the event
            // payload. The param is dereferenced for its dispatcher, so it must be non-null.
            AdBreakImpl adBreak = AdBreakFactory.createVerizonMediaAdBreak(param.getPlayerEventDispatcher(), eventJson.toString(), javaScriptExecutor);
            return new VerizonMediaAdBreakListEventImpl(type, DateUtils.extractEventDate(eventJson), adBreak);
        }
    };

    private AdBreakImpl adBreak;

    /**
     * Takes a raw EventType, so the compiler does not check the event type against this class.
     */
    private VerizonMediaAdBreakListEventImpl(EventType type, Date timestamp, AdBreakImpl adBreak) {
        super(type, timestamp);
        this.adBreak = adBreak;
    }

    @NonNull
    @Override
    public VerizonMediaAdBreak getAdBreak() {
        return adBreak;
    }
}
