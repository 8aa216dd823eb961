/*
 * Turns a text track list change notification into a typed event naming the track it concerns.
 * FACTORY gets the track uid through LiteEventUtils.extractLiteEventTrackUid rather than reading a
 * nested "track" object as the remove event does, then resolves that uid against the source list;
 * the timestamp comes from the JSON. create is the Java-side path, using the TRACKLISTCHANGE type
 * and the current time.
 */
package com.valsafen.android.internal.event.track.texttrack.list;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.event.track.texttrack.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.LiteEventUtils;

import java.util.Date;

import org.json.JSONObject;

public class TrackListChangeEventImpl extends TrackListEventBase<TrackListChangeEvent, TextTrack> implements TrackListChangeEvent {

    /**
     * Public constant holding the qualified name of a script-side processor function for text
     * track list change events.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_list_ChangeEvent_processor";

    public static final EventFactory<TrackListChangeEvent, AbstractTrackList<TextTrackImpl>> FACTORY = new EventFactory<TrackListChangeEvent, AbstractTrackList<TextTrackImpl>>() {
        @Override
        public TrackListChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<TrackListChangeEvent, AbstractTrackList<TextTrackImpl>> eventType, JSONObject wrappedEvent, AbstractTrackList<TextTrackImpl> eventSource) {
            // The track is looked up in eventSource by uid, so the event names a track held by the
            // list instead of one rebuilt from the payload.
            TextTrack track = eventSource.getMatchingTrack(LiteEventUtils.extractLiteEventTrackUid(wrappedEvent));
            return new TrackListChangeEventImpl(eventType, DateUtils.extractEventDate(wrappedEvent), track);
        }
    };

    private TrackListChangeEventImpl(EventType<TrackListChangeEvent> type, Date timeStamp, TextTrack track) {
        super(type, timeStamp, track);
    }

    /**
     * Events built here skip the JSON path entirely; the caller supplies the track and the
     * timestamp is the current time.
     */
    public static TrackListChangeEventImpl create(TextTrack track) {
        return new TrackListChangeEventImpl(TextTrackListEventTypes.TRACKLISTCHANGE, new Date(), track);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The prefix tells this event apart from other track list events that share the base
        // toString.
        builder.append("texttrack.list.TrackListChangeEvent{ ");
        builder.append(super.toString());
        builder.append(" }");
        return builder.toString();
    }
}
