/*
 * Event for a preplay response whose concrete class depends on the response's type field. The
 * factory takes the nested response object and maps its type string to
 * VerizonMediaPreplayResponseType. It then deserializes the same object with Gson into either the
 * live or the VOD response class. The result is stored as PreplayResponseBase and exposed through
 * the public base response interface.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPreplayResponseEvent;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayResponseType;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;
import com.valsafen.android.internal.verizonmedia.responses.PreplayLiveResponseImpl;
import com.valsafen.android.internal.verizonmedia.responses.PreplayResponseBase;
import com.valsafen.android.internal.verizonmedia.responses.PreplayVodResponseImpl;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaPreplayResponseEventImpl extends VerizonMediaResponseEventBase implements VerizonMediaPreplayResponseEvent {

    public static final VerizonMediaEventFactory<VerizonMediaPreplayResponseEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaPreplayResponseEvent>() {
        @Override
        public VerizonMediaPreplayResponseEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<VerizonMediaPreplayResponseEvent, VerizonMediaImpl> type, JSONObject eventJson, VerizonMediaImpl param) {
            JsonObjectWrapper eventObjectWrapper = new JsonObjectWrapper(eventJson);
            JSONObject responseJsonObject = eventObjectWrapper.getJSONObject("response");

            // Stays null whenever no branch below assigns it, so the event can carry a null
            // response.
            PreplayResponseBase responseImpl = null;

            // The type is read from the inner response object, not from the outer event. The null
            // check that follows covers a null result from from, and in that case no
            // deserialization happens.
            VerizonMediaPreplayResponseType responseType = VerizonMediaPreplayResponseType.from(new JsonObjectWrapper(responseJsonObject).getString("type"));
            if (responseType != null) {
                // Only LIVE and VOD are handled, and any other enum value leaves responseImpl
                // null. For example, a type that maps to VOD makes Gson parse the same JSON text
                // into PreplayVodResponseImpl.
                switch (responseType) {
                    case LIVE:
                        responseImpl = GsonHelper.fromJson(responseJsonObject.toString(), PreplayLiveResponseImpl.class);
                        break;
                    case VOD:
                        responseImpl = GsonHelper.fromJson(responseJsonObject.toString(), PreplayVodResponseImpl.class);
                        break;
                }
            }
            return new VerizonMediaPreplayResponseEventImpl(type, DateUtils.extractEventDate(eventJson), responseImpl);
        }
    };

    private PreplayResponseBase response;

    private VerizonMediaPreplayResponseEventImpl(EventType<VerizonMediaPreplayResponseEvent> type, Date timestamp, PreplayResponseBase response) {
        super(type, timestamp);
        this.response = response;
    }

    @NonNull
    @Override
    public VerizonMediaPreplayBaseResponse getResponse() {
        return response;
    }
}
