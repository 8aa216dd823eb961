/*
 * Abstract base for track-list events that carry one track on top of the type and timestamp held
 * by BasicEvent. Subclasses fix the concrete event type and the track type through the two generic
 * parameters.
 */
package com.valsafen.android.internal.event.track.tracklist;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

public abstract class TrackListEventBase<E extends Event<E>, T extends Track> extends BasicEvent<E> implements TrackListEvent<E, T> {

    /**
     * Public names of script-side processor functions for add and remove track-list events; this
     * class only defines them and does not call them.
     */
    public static final String JS_ADD_TRACK_PROCESSOR_FUNC = "valsafenEventProcessors.track_list_AddEvent_processor";
    public static final String JS_REMOVE_TRACK_PROCESSOR_FUNC = "valsafenEventProcessors.track_list_RemoveEvent_processor";

    private final T track;

    public TrackListEventBase(EventType<E> type, Date timestamp, T track) {
        super(type, timestamp);
        this.track = track;
    }

    @Override
    public T getTrack() { return track; }

    @NonNull
    @Override
    public String toString() {
        // The track text comes before the superclass text, so the result reads
        // TrackListEvent{track=..., then BasicEvent's own string, then a closing brace.
        return new StringBuilder("TrackListEvent{")
                .append("track=").append(track)
                .append(super.toString()).append(" }").toString();
    }
}
