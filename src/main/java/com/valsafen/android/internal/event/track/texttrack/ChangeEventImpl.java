/*
 * Represents a change on a text track and holds only that track. FACTORY builds it from a
 * JavaScript event payload, taking the date from the payload and the owning TextTrackImpl as the
 * track. create builds it natively with the CHANGE type and the current time. The single getter
 * returns the stored track.
 */
package com.valsafen.android.internal.event.track.texttrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.ChangeEvent;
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

public class ChangeEventImpl extends AbstractTrackEvent<ChangeEvent> implements ChangeEvent {

    /**
     * Dotted path of a JavaScript processor function, made public for use elsewhere; nothing in
     * this class reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_ChangeEvent_processor";

    public static final EventFactory<ChangeEvent, TextTrackImpl> FACTORY = new EventFactory<ChangeEvent, TextTrackImpl>() {

        @Override
        public ChangeEvent createEvent(JavaScriptExecutor executor, SimpleEventType<ChangeEvent, TextTrackImpl> type, JSONObject jsonObject, TextTrackImpl owner) {
            // The payload supplies only the date. The executor goes unused and the owner becomes
            // the track.
            return new ChangeEventImpl(type, DateUtils.extractEventDate(jsonObject), owner);
        }
    };

    private final TextTrack track;

    private ChangeEventImpl(EventType<ChangeEvent> type, Date date, TextTrack track) {
        super(type, date);
        this.track = track;
    }

    public static ChangeEvent create(TextTrack source) {
        // The timestamp is the moment of this call, since no payload exists on this path.
        return new ChangeEventImpl(TextTrackEventTypes.CHANGE, new Date(), source);
    }

    @Override
    public TextTrack getTrack() {
        return track;
    }

    @Override
    public String toString() {
        // Starts with the type label and track, then hands the superclass text and the closing "
        // }" to StringBuilderUtil.append to finish the string.
        StringBuilder sb = StringBuilderFactory.create("texttrack.ChangeEvent{track=")
                .append(track);
        return StringBuilderUtil.append(sb, super.toString(), " }");
    }
}
