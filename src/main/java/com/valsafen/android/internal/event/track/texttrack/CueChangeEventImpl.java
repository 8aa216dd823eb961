/*
 * Signals a cue change on a text track and carries just the track, which is read through
 * getTextTrack rather than getTrack. FACTORY maps a JavaScript payload and its owning
 * TextTrackImpl to an event dated from the payload. create makes one natively with CUECHANGE and
 * the current time. No cue is stored in this event.
 */
package com.valsafen.android.internal.event.track.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.CueChangeEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.cache.StringBuilderUtil;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.AbstractTrackEvent;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import strings.StringBuilderFactory;

import java.util.Date;

import org.json.JSONObject;

public class CueChangeEventImpl extends AbstractTrackEvent<CueChangeEvent> implements CueChangeEvent {

    /**
     * JavaScript processor function path exposed as a constant; this class does not read it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_CueChangeEvent_processor";

    public static final EventFactory<CueChangeEvent, TextTrackImpl> FACTORY = new EventFactory<CueChangeEvent, TextTrackImpl>() {

        @Override
        public CueChangeEvent createEvent(JavaScriptExecutor executor, SimpleEventType<CueChangeEvent, TextTrackImpl> type, JSONObject jsonObject, TextTrackImpl owner) {
            // Only the event date is read from the payload; the owner is stored as the track and
            // the executor is ignored.
            return new CueChangeEventImpl(type, DateUtils.extractEventDate(jsonObject), owner);
        }
    };

    private final TextTrack track;

    private CueChangeEventImpl(EventType<CueChangeEvent> type, Date date, TextTrack track) {
        super(type, date);
        this.track = track;
    }

    /**
     * Returns the concrete CueChangeEventImpl type, and dates the event at the moment of the call.
     */
    public static CueChangeEventImpl create(TextTrack source) {
        return new CueChangeEventImpl(TextTrackEventTypes.CUECHANGE, new Date(), source);
    }

    @Override
    public TextTrack getTextTrack() {
        return track;
    }

    @NonNull
    @Override
    public String toString() {
        // Same layout as the other text track events: the label and the track, then the superclass
        // text and " }" joined by StringBuilderUtil.append.
        StringBuilder sb = StringBuilderFactory.create("texttrack.CueChangeEvent{track=")
                .append(track);
        return StringBuilderUtil.append(sb, super.toString(), " }");
    }
}
