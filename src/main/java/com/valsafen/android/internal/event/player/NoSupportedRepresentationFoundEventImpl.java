/*
 * Represents the player reporting that it found no representation it can play. The event carries
 * only its type and the timestamp taken from the JSON payload. The FACTORY ignores the executor
 * and player arguments and forwards the registered type unchanged.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.NoSupportedRepresentationFoundEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class NoSupportedRepresentationFoundEventImpl extends PlayerEventBase<NoSupportedRepresentationFoundEvent>
        implements NoSupportedRepresentationFoundEvent {

    public static final PlayerEventFactory<NoSupportedRepresentationFoundEvent> FACTORY = new PlayerEventFactory<NoSupportedRepresentationFoundEvent>() {
        @Override
        public NoSupportedRepresentationFoundEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<NoSupportedRepresentationFoundEvent, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            // Nothing beyond the date is read from the JSON, so any other payload fields are
            // ignored and do not need to be present.
            return new NoSupportedRepresentationFoundEventImpl(
                    type,
                    DateUtils.extractEventDate(json));
        }
    };

    public NoSupportedRepresentationFoundEventImpl(EventType<NoSupportedRepresentationFoundEvent> type, Date timeStamp) {
        super(type, timeStamp);
    }
}
