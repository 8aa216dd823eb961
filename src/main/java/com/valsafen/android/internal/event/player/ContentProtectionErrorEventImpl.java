/*
 * Wraps a content-protection failure reported as JSON into an event that carries a typed
 * exception. FACTORY takes the nested "errorObject", serializes it back to a JSON string and lets
 * GsonHelper map it onto ContentProtectionException. It then stores that exception with the
 * extracted event date and the supplied type. The getter returns the same exception instance on
 * every call.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.NonNull;

import com.valsafen.android.api.error.ContentProtectionException;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ContentProtectionErrorEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class ContentProtectionErrorEventImpl extends PlayerEventBase<ContentProtectionErrorEvent> implements ContentProtectionErrorEvent {
    public static final PlayerEventFactory<ContentProtectionErrorEvent> FACTORY = new PlayerEventFactory<ContentProtectionErrorEvent>() {
            @Override
        public ContentProtectionErrorEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<ContentProtectionErrorEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            // The round trip through toString gives GsonHelper text to parse. The nested object's
            // keys must therefore match ContentProtectionException's field names for those fields
            // to be filled.
            ContentProtectionException error = GsonHelper.fromJson(
                    new JsonObjectWrapper(eventJson).getJSONObject("errorObject").toString(),
                    ContentProtectionException.class);
            return new ContentProtectionErrorEventImpl(eventType, DateUtils.extractEventDate(eventJson), error);
        }
    };

    /**
     * Built once by the factory and handed out as-is by getErrorObject.
     */
    private final ContentProtectionException error;

    public ContentProtectionErrorEventImpl(EventType<ContentProtectionErrorEvent> eventType, Date date, ContentProtectionException error) {
        super(eventType, date);
        this.error = error;
    }

    @NonNull
    @Override
    public ContentProtectionException getErrorObject() {
        return error;
    }
}
