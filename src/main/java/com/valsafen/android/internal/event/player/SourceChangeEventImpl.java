/*
 * Produces the source-change event, which holds only the supplied type and the date that DateUtils
 * extracts from the payload. Its public constant carries the dotted JavaScript name of the
 * processor for source changes; the class itself does not call that processor.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.SourceChangeEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class SourceChangeEventImpl extends PlayerEventBase<SourceChangeEvent> implements SourceChangeEvent {
    public static final PlayerEventFactory<SourceChangeEvent> FACTORY = new PlayerEventFactory<SourceChangeEvent>() {
        @Override
        public SourceChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<SourceChangeEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            // No payload field other than the date is read, so any extra data in eventJson is not
            // kept.
            return new SourceChangeEventImpl(
                    eventType,
                    DateUtils.extractEventDate(eventJson)
            );
        }
    };

    /**
     * Declared after FACTORY, but as a compile-time constant String its value is available
     * regardless of static initialization order.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.player_SourceChangeEvent_processor";

    public SourceChangeEventImpl(EventType<SourceChangeEvent> eventType, Date date) {
        super(eventType, date);
    }
}
