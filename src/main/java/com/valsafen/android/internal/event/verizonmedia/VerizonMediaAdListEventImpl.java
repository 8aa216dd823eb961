/*
 * Event for one ad in an ad list. The ad is found by matching the uid in the event JSON against
 * the ads the list already holds. The factory scans the list, keeps the first ad whose uid is
 * equal, and wraps it with the date extracted from the same JSON.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.AdImpl;
import com.valsafen.android.internal.verizonmedia.AdListImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdListEventFactory;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdListEventImpl extends VerizonMediaBaseEvent implements VerizonMediaAdListEvent {

    public static final VerizonMediaAdListEventFactory<VerizonMediaAdListEvent> FACTORY = new VerizonMediaAdListEventFactory<VerizonMediaAdListEvent>() {
        @Override
        public VerizonMediaAdListEvent createEvent(@Nullable JavaScriptExecutor javaScriptExecutor, SimpleEventType<VerizonMediaAdListEvent, AdListImpl> type, JSONObject eventJson, AdListImpl param) {
            JsonObjectWrapper eventObjectWrapper = new JsonObjectWrapper(eventJson);
            AdImpl ad = null;
            // Linear scan from index 0 in which the first match wins, so duplicate uids resolve to
            // the earliest ad. For example, list uids [3, 7, 7] with event uid 7 select index 1.
            // If the list is empty or nothing matches, ad stays null, and getAd then returns null.
            for (int i = 0; i < param.length(); i++) {
                AdImpl adInList = (AdImpl) param.getItem(i);
                // The uid is read from the JSON through the wrapper on every pass of the loop.
                // Each item is cast to AdImpl, so the list must hold only that type or a
                // ClassCastException follows.
                if (adInList.getUid() == eventObjectWrapper.getInt("uid")) {
                    ad = adInList;
                    break;
                }
            }
            return new VerizonMediaAdListEventImpl(type, DateUtils.extractEventDate(eventJson), ad);
        }
    };

    private AdImpl verizonMediaAdImpl;

    private VerizonMediaAdListEventImpl(EventType<VerizonMediaAdListEvent> type, Date timestamp, AdImpl verizonMediaAdImpl) {
        super(type, timestamp);
        this.verizonMediaAdImpl = verizonMediaAdImpl;
    }

    @NonNull
    @Override
    public VerizonMediaAd getAd() {
        return verizonMediaAdImpl;
    }
}
