/*
 * Event reporting a ping error as plain text. The factory reads the error string and the date from
 * the event JSON, then builds the event through the private constructor. The executor and the
 * VerizonMediaImpl parameter are not used.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingErrorEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaPingErrorEventImpl extends VerizonMediaResponseEventBase implements VerizonMediaPingErrorEvent {

    public static final VerizonMediaEventFactory<VerizonMediaPingErrorEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaPingErrorEvent>() {
        @Override
        public VerizonMediaPingErrorEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<VerizonMediaPingErrorEvent, VerizonMediaImpl> type, JSONObject eventJson, VerizonMediaImpl param) {
            JsonObjectWrapper eventObjectWrapper = new JsonObjectWrapper(eventJson);
            // The error is kept as the raw string value from the JSON and is not parsed further.
            // getError returns it unchanged.
            String error = eventObjectWrapper.getString("error");
            return new VerizonMediaPingErrorEventImpl(type, DateUtils.extractEventDate(eventJson), error);
        }
    };

    private String error;

    /**
     * Private, so the factory above is the only way to create this event.
     */
    private VerizonMediaPingErrorEventImpl(EventType<VerizonMediaPingErrorEvent> type, Date timestamp, String error) {
        super(type, timestamp);
        this.error = error;
    }

    @NonNull
    @Override
    public String getError() {
        return error;
    }
}
