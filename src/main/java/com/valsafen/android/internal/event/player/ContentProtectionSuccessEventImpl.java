/*
 * Records which media track passed content protection. FACTORY reads the "mediaTrackType" string
 * from the payload via JsonObjectWrapper and the timestamp via DateUtils. The constructor stores
 * that string alongside the type and date held by PlayerEventBase. The value is kept exactly as
 * the payload gave it; nothing here maps it to an enum or checks it against known track kinds.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ContentProtectionSuccessEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class ContentProtectionSuccessEventImpl extends PlayerEventBase<ContentProtectionSuccessEvent> implements ContentProtectionSuccessEvent {
    public static final PlayerEventFactory<ContentProtectionSuccessEvent> FACTORY = new PlayerEventFactory<ContentProtectionSuccessEvent>() {
        @Override
        public ContentProtectionSuccessEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<ContentProtectionSuccessEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            return new ContentProtectionSuccessEventImpl(eventType, DateUtils.extractEventDate(eventJson), json.getString("mediaTrackType"));
        }
    };

    /**
     * Raw text from the payload; for example, {"mediaTrackType":"video"} yields "video".
     */
    private final String mediaTrackType;

    public ContentProtectionSuccessEventImpl(EventType<ContentProtectionSuccessEvent> eventType, Date date, String mediaTrackType) {
        super(eventType, date);
        this.mediaTrackType = mediaTrackType;
    }

    @NonNull
    @Override
    public String getMediaTrackType() {
        return mediaTrackType;
    }
}
