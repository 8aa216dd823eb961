/*
 * Event for a ping response that keeps the response as JSON text rather than as a typed object.
 * The factory extracts the nested response object, serializes it with toString, and stores that
 * string along with the date read from the event JSON.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingResponseEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaPingResponseEventImpl extends VerizonMediaResponseEventBase implements VerizonMediaPingResponseEvent{

    public static final VerizonMediaEventFactory<VerizonMediaPingResponseEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaPingResponseEvent>() {
        @Override
        public VerizonMediaPingResponseEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<VerizonMediaPingResponseEvent, VerizonMediaImpl> type, JSONObject eventJson, VerizonMediaImpl param) {
            JsonObjectWrapper eventObjectWrapper = new JsonObjectWrapper(eventJson);
            // Only the inner object is kept. For example, an event {"response":{"a":1}} yields the
            // text {"a":1}, and callers must parse it themselves if they need its fields.
            JSONObject responseJsonObject = eventObjectWrapper.getJSONObject("response");
            return new VerizonMediaPingResponseEventImpl(type, DateUtils.extractEventDate(eventJson), responseJsonObject.toString());
        }
    };

    /**
     * Set once at construction; later reads do no parsing.
     */
    private String response;

    private VerizonMediaPingResponseEventImpl(EventType<VerizonMediaPingResponseEvent> type, Date timestamp, String response) {
        super(type, timestamp);
        this.response = response;
    }

    @NonNull
    @Override
    public String getResponse() {
        return response;
    }
}
