/*
 * Wraps a cue-enter notification as a typed event whose subject is the cue that raised it. FACTORY
 * uses eventSource itself as the cue and reads only the timestamp from the JSON, so no other
 * payload fields reach the event. create builds the same event on the Java side with the ENTER
 * type and the current time.
 */
package com.valsafen.android.internal.event.track.texttrack.texttrackcue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.EnterEvent;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.track.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class EnterEventImpl extends TextTrackCueEventBase<EnterEvent> implements EnterEvent {

    public static final EventFactory<EnterEvent, TextTrackCueImpl> FACTORY = new EventFactory<EnterEvent, TextTrackCueImpl>() {
        @Override
        public EnterEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<EnterEvent, TextTrackCueImpl> eventType, JSONObject wrappedEvent, TextTrackCueImpl eventSource) {
            return new EnterEventImpl(eventType, DateUtils.extractEventDate(wrappedEvent), eventSource);
        }
    };

    /**
     * Private, so instances come only from FACTORY or create; TextTrackCueEventBase keeps the cue
     * and BasicEvent keeps type and timestamp.
     */
    private EnterEventImpl(EventType<EnterEvent> type, Date timeStamp, TextTrackCue cue) {
        super(type, timeStamp, cue);
    }

    public static EnterEventImpl create(TextTrackCue cue) {
        return new EnterEventImpl(TextTrackCueEventTypes.ENTER, new Date(), cue);
    }
}
