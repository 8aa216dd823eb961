/*
 * Wraps a cue-exit notification as a typed event whose subject is the cue that raised it. FACTORY
 * uses eventSource itself as the cue and reads only the timestamp from the JSON, leaving every
 * other payload field unread. create is the Java-side path, using the EXIT type and the current
 * time.
 */
package com.valsafen.android.internal.event.track.texttrack.texttrackcue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.ExitEvent;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.track.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class ExitEventImpl extends TextTrackCueEventBase<ExitEvent> implements ExitEvent {

    public static final EventFactory<ExitEvent, TextTrackCueImpl> FACTORY = new EventFactory<ExitEvent, TextTrackCueImpl>() {
        @Override
        public ExitEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<ExitEvent, TextTrackCueImpl> eventType, JSONObject wrappedEvent, TextTrackCueImpl eventSource) {
            return new ExitEventImpl(eventType, DateUtils.extractEventDate(wrappedEvent), eventSource);
        }
    };

    /**
     * Private, so instances come only from FACTORY or create; the cue goes to
     * TextTrackCueEventBase.
     */
    private ExitEventImpl(EventType<ExitEvent> type, Date timeStamp, TextTrackCue cue) {
        super(type, timeStamp, cue);
    }

    public static ExitEventImpl create(TextTrackCue cue) {
        return new ExitEventImpl(TextTrackCueEventTypes.EXIT, new Date(), cue);
    }
}
