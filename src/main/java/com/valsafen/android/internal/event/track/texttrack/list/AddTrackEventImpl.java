/*
 * Turns an add-track notification that arrives as JSON into a typed event carrying a text track
 * built from that payload. FACTORY is the path for JSON-borne events: it wraps the JSON, has
 * TextTrackFactory build a new TextTrackImpl with the source list's player event dispatcher, and
 * stamps the event with the date DateUtils extracts from the JSON. create is the path for events
 * raised on the Java side, with the fixed ADDTRACK type and the current time.
 */
package com.valsafen.android.internal.event.track.texttrack.list;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.texttrack.TextTrackFactory;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.player.track.texttrack.list.TextTrackListImpl;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AddTrackEventImpl extends TrackListEventBase<AddTrackEvent, TextTrack> implements AddTrackEvent {

    /**
     * Unlike the remove and change factories in this package, this one builds a fresh track object
     * from the payload instead of looking up an existing one by uid.
     */
    public static final EventFactory<AddTrackEvent, AbstractTrackList<TextTrackImpl>> FACTORY = new EventFactory<AddTrackEvent, AbstractTrackList<TextTrackImpl>>() {
        @Override
        public AddTrackEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<AddTrackEvent, AbstractTrackList<TextTrackImpl>> eventType, JSONObject wrappedEvent, AbstractTrackList<TextTrackImpl> eventSource) {
            JsonObjectWrapper event = new JsonObjectWrapper(wrappedEvent);
            // The cast requires the source list to be a TextTrackListImpl; any other
            // AbstractTrackList subtype fails here with ClassCastException. The list itself is
            // passed along with its dispatcher.
            TextTrackImpl newTextTrack = TextTrackFactory.createTextTrack(javaScriptExecutor, ((TextTrackListImpl)eventSource).getPlayerEventDispatcher(), eventSource, event);
            return new AddTrackEventImpl(eventType, DateUtils.extractEventDate(wrappedEvent), newTextTrack);
        }
    };

    /**
     * Private, so instances come only from FACTORY or create; type, timestamp and track all go to
     * TrackListEventBase.
     */
    private AddTrackEventImpl(EventType<AddTrackEvent> type, Date timeStamp, TextTrack track) {
        super(type, timeStamp, track);
    }

    public static AddTrackEventImpl create(TextTrack track) {
        return new AddTrackEventImpl(TextTrackListEventTypes.ADDTRACK, new Date(), track);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The prefix names the text track list variant, so this output differs from other track
        // list events that share the base toString.
        builder.append("texttrack.list.AddTrackEvent{ ");
        builder.append(super.toString());
        builder.append(" }");
        return builder.toString();
    }
}
