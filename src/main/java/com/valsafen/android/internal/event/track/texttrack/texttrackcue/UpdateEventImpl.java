/*
 * Wraps a cue-update notification as a typed event whose subject is the cue that raised it.
 * FACTORY uses eventSource itself as the cue and reads only the timestamp from the JSON, so no
 * updated cue fields are copied into the event. create builds the same event on the Java side with
 * the UPDATE type and the current time.
 */
package com.valsafen.android.internal.event.track.texttrack.texttrackcue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEventTypes;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.UpdateEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.track.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class UpdateEventImpl extends TextTrackCueEventBase<UpdateEvent> implements UpdateEvent {

    /**
     * Public constant holding the qualified name of a script-side processor function for cue
     * update events.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrackcue_UpdateEvent_processor";

    public static final EventFactory<UpdateEvent, TextTrackCueImpl> FACTORY = new EventFactory<UpdateEvent, TextTrackCueImpl>() {
        @Override
        public UpdateEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<UpdateEvent, TextTrackCueImpl> eventType, JSONObject wrappedEvent, TextTrackCueImpl eventSource) {
            return new UpdateEventImpl(eventType, DateUtils.extractEventDate(wrappedEvent), eventSource);
        }
    };

    private UpdateEventImpl(EventType<UpdateEvent> type, Date timeStamp, TextTrackCue cue) {
        super(type, timeStamp, cue);
    }

    /**
     * The timestamp is the moment of this call, not a date taken from the JSON as in FACTORY.
     */
    public static UpdateEventImpl create(TextTrackCue cue) {
        return new UpdateEventImpl(TextTrackCueEventTypes.UPDATE, new Date(), cue);
    }
}
