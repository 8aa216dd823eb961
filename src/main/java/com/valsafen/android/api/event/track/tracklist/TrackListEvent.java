/*
 * Base of track-list events about a single track, generic in the event type and the kind of track
 * returned.
 */
package com.valsafen.android.api.event.track.tracklist;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.Track;

/**
 * An event of a track list about one track.
 */
public interface TrackListEvent<E extends Event<E>, T extends Track> extends Event<E> {
    T getTrack();
}
