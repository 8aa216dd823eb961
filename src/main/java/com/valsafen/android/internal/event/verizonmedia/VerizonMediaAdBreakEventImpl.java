/*
 * Event carrying one ad break, created only through the static FACTORY because the constructor is
 * private. The factory passes through the AdBreakImpl it is given and stamps the event with the
 * date extracted from the event JSON. It does not use the script executor.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.verizonmedia.AdBreakImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakEventFactory;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdBreakEventImpl extends VerizonMediaBaseEvent implements VerizonMediaAdBreakEvent {

    /**
     * A single stateless factory shared by every caller. The event type and the ad break both come
     * from the caller, and the JSON is read only for its date, so which break the event refers to
     * is decided entirely by the param.
     */
    public static final VerizonMediaAdBreakEventFactory<VerizonMediaAdBreakEvent> FACTORY = new VerizonMediaAdBreakEventFactory<VerizonMediaAdBreakEvent>() {
        @Override
        public VerizonMediaAdBreakEvent createEvent(@Nullable JavaScriptExecutor javaScriptExecutor, SimpleEventType<VerizonMediaAdBreakEvent, AdBreakImpl> type, JSONObject eventJson, AdBreakImpl param) {
            return new VerizonMediaAdBreakEventImpl(type, DateUtils.extractEventDate(eventJson), param);
        }
    };

    private AdBreakImpl adBreak;

    private VerizonMediaAdBreakEventImpl(EventType<VerizonMediaAdBreakEvent> type, Date timestamp, AdBreakImpl adBreak) {
        super(type, timestamp);
        this.adBreak = adBreak;
    }

    @NonNull
    @Override
    public VerizonMediaAdBreak getAdBreak() {
        // Returns the same AdBreakImpl reference that the factory received, not a copy.
        return adBreak;
    }
}
