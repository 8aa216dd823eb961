/*
 * Turns a remove-track notification into a typed event naming a track looked up in the source
 * list. FACTORY reads the uid from the nested "track" object in the JSON and resolves it with
 * getMatchingTrack, so no new track object is built here; the timestamp comes from the JSON.
 * create builds the same event on the Java side with the REMOVETRACK type and the current time.
 */
package com.valsafen.android.internal.event.track.texttrack.list;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class RemoveTrackEventImpl extends TrackListEventBase<RemoveTrackEvent, TextTrack> implements RemoveTrackEvent {

    public static final EventFactory<RemoveTrackEvent, AbstractTrackList<TextTrackImpl>> FACTORY = new EventFactory<RemoveTrackEvent, AbstractTrackList<TextTrackImpl>>() {
        @Override
        public RemoveTrackEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<RemoveTrackEvent, AbstractTrackList<TextTrackImpl>> eventType, JSONObject wrappedEvent, AbstractTrackList<TextTrackImpl> eventSource) {
            JsonObjectWrapper event = new JsonObjectWrapper(wrappedEvent);
            // Expects a payload shaped like {"track": {"uid": 7}}, giving trackUid 7; the outer
            // wrapper supplies the nested object and a second wrapper reads the int from it.
            int trackUid = new JsonObjectWrapper(event.getJSONObject("track")).getInt("uid");
            // The event's track is whatever getMatchingTrack returns for that uid in eventSource.
            return new RemoveTrackEventImpl(eventType, DateUtils.extractEventDate(wrappedEvent), eventSource.getMatchingTrack(trackUid));
        }
    };

    private RemoveTrackEventImpl(EventType<RemoveTrackEvent> type, Date timeStamp, TextTrack track) {
        super(type, timeStamp, track);
    }

    /**
     * Events made here carry no date from JSON; the timestamp is the moment of this call.
     */
    public static RemoveTrackEventImpl create(TextTrack track) {
        return new RemoveTrackEventImpl(TextTrackListEventTypes.REMOVETRACK, new Date(), track);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("texttrack.list.RemoveTrackEvent{ ");
        builder.append(super.toString());
        builder.append(" }");
        return builder.toString();
    }
}
