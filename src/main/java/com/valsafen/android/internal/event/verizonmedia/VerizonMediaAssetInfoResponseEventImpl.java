/*
 * Event carrying a parsed asset-info response. The factory pulls the nested response object out of
 * the event JSON and turns it back into text. GsonHelper then deserializes that text into
 * VerizonMediaAssetInfoResponseImpl, and the result is paired with the date taken from the same
 * JSON. Construction goes only through FACTORY, and neither the executor nor the VerizonMediaImpl
 * parameter is read.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAssetInfoResponseEvent;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;
import com.valsafen.android.internal.verizonmedia.responses.VerizonMediaAssetInfoResponseImpl;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAssetInfoResponseEventImpl extends VerizonMediaResponseEventBase implements VerizonMediaAssetInfoResponseEvent {

    public static final VerizonMediaEventFactory<VerizonMediaAssetInfoResponseEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaAssetInfoResponseEvent>() {
        @Override
        public VerizonMediaAssetInfoResponseEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<VerizonMediaAssetInfoResponseEvent, VerizonMediaImpl> type, JSONObject eventJson, VerizonMediaImpl param) {
            JsonObjectWrapper eventObjectWrapper = new JsonObjectWrapper(eventJson);
            // Only the nested response object is deserialized, not the outer event. The round trip
            // through toString lets GsonHelper work on JSON text rather than on an org.json
            // object.
            JSONObject responseJsonObject = eventObjectWrapper.getJSONObject("response");
            VerizonMediaAssetInfoResponseImpl responseImpl = GsonHelper.fromJson(responseJsonObject.toString(), VerizonMediaAssetInfoResponseImpl.class);
            return new VerizonMediaAssetInfoResponseEventImpl(type, DateUtils.extractEventDate(eventJson), responseImpl);
        }
    };

    /**
     * Holds the concrete response class, while getResponse exposes it only through the public
     * VerizonMediaAssetInfoResponse interface.
     */
    private VerizonMediaAssetInfoResponseImpl response;

    private VerizonMediaAssetInfoResponseEventImpl(EventType<VerizonMediaAssetInfoResponseEvent> type, Date timestamp, VerizonMediaAssetInfoResponseImpl response) {
        super(type, timestamp);
        this.response = response;
    }

    @NonNull
    @Override
    public VerizonMediaAssetInfoResponse getResponse() {
        return response;
    }
}
