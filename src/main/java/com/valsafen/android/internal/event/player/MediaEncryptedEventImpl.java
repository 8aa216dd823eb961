/*
 * Builds the event raised when the web player reports encrypted media, copying the playback
 * position, the init data and its type out of the JSON payload. The static FACTORY reads the
 * payload through JsonObjectWrapper and hands the caller's event type straight to the constructor,
 * so this class can back whichever type it is registered under. The resulting object never changes
 * and only exposes the three values through its getters.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.MediaEncryptedEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class MediaEncryptedEventImpl
    extends PlayerEventBase<MediaEncryptedEvent>
    implements MediaEncryptedEvent {

    public static final PlayerEventFactory<MediaEncryptedEvent> FACTORY = new PlayerEventFactory<MediaEncryptedEvent>() {
        @Override
        public MediaEncryptedEvent createEvent(
            JavaScriptExecutor jsExecutor,
            SimpleEventType<MediaEncryptedEvent, WebViewPlayer> type,
            JSONObject json,
            WebViewPlayer player
        ) {
            // The timestamp is read from the raw JSON by DateUtils, while the three payload fields
            // go through the wrapper. The init data is kept as the string it arrives as, and
            // nothing is decoded here.
            JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
            return new MediaEncryptedEventImpl(
                type,
                DateUtils.extractEventDate(json),
                wrapper.getDouble("currentTime"),
                wrapper.getString("initDataType"),
                wrapper.getString("initData")
            );
        }
    };

    private final double currentTime;
    private final String initDataType;
    private final String initData;

    public MediaEncryptedEventImpl(EventType<MediaEncryptedEvent> type, Date timeStamp, double currentTime, String initDataType, String initData) {
        super(type, timeStamp);
        this.currentTime = currentTime;
        this.initDataType = initDataType;
        this.initData = initData;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    @NonNull
    @Override
    public String getInitData() {
        return initData;
    }

    @NonNull
    @Override
    public String getInitDataType() {
        return initDataType;
    }
}
