/*
 * Event carrying one ad, created only by the static FACTORY through the private constructor. The
 * factory passes through the AdImpl it receives and stamps the event with the date extracted from
 * the event JSON. The script executor is not used.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.verizonmedia.AdImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdEventFactory;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdEventImpl extends VerizonMediaBaseEvent implements VerizonMediaAdEvent {

    /**
     * Stateless and shared by every caller. It does no lookup and parses nothing but the date, so
     * the ad's identity rests entirely on the param the caller supplies.
     */
    public static final VerizonMediaAdEventFactory<VerizonMediaAdEvent> FACTORY = new VerizonMediaAdEventFactory<VerizonMediaAdEvent>() {
        @Override
        public VerizonMediaAdEvent createEvent(@Nullable JavaScriptExecutor javaScriptExecutor, SimpleEventType<VerizonMediaAdEvent, AdImpl> type, JSONObject eventJson, AdImpl param) {
            return new VerizonMediaAdEventImpl(type, DateUtils.extractEventDate(eventJson), param);
        }
    };

    private AdImpl ad;

    private VerizonMediaAdEventImpl(EventType type, Date timestamp, AdImpl ad) {
        super(type, timestamp);
        this.ad = ad;
    }

    @NonNull
    @Override
    public VerizonMediaAd getAd() {
        return ad;
    }
}
