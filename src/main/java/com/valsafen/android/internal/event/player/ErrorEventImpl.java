/*
 * Converts a general player error payload into an event that carries the exception object. FACTORY
 * extracts the event date, builds the exception from the nested "errorObject" and hands both to
 * the constructor. The constructor always tags the event as PlayerEventTypes.ERROR. A public
 * constant also publishes the dotted JavaScript name of the processor for error events.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.NonNull;

import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

/**
 * A general player error. Its details are mapped from the nested "errorObject" into a
 * ValsaFenException.
 */
public class ErrorEventImpl extends PlayerEventBase<ErrorEvent> implements ErrorEvent {
    /**
     * Public dotted name of the script-side processor tied to error events; this class only
     * declares it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.player_errorEvent_processor";
    public static final PlayerEventFactory<ErrorEvent> FACTORY = new PlayerEventFactory<ErrorEvent>() {
        @Override
        public ErrorEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<ErrorEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            // The nested object is converted to text and parsed by Gson, so its keys must match
            // ValsaFenException's fields.
            ValsaFenException error = GsonHelper.fromJson(
                    new JsonObjectWrapper(eventJson).getJSONObject("errorObject").toString(),
                    ValsaFenException.class);
            // The supplied eventType is dropped here, because the constructor sets ERROR itself.
            return new ErrorEventImpl(DateUtils.extractEventDate(eventJson), error);
        }
    };

    /**
     * Assigned once; getErrorObject returns this same instance on each call.
     */
    private final ValsaFenException error;

    public ErrorEventImpl(Date date, ValsaFenException error) {
        super(PlayerEventTypes.ERROR, date);
        this.error = error;
    }

    @NonNull
    @Override
    public ValsaFenException getErrorObject() {
        return error;
    }
}
