/*
 * Gives indexed access and iteration over the player's media tracks of quality type Q, and
 * dispatches track list events to listeners.
 */
package com.valsafen.android.api.player.track.mediatrack;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;

/**
 * The audio or video tracks of the player.
 */
public interface MediaTrackList<Q extends Quality> extends EventDispatcher<TrackListEvent>, Iterable<MediaTrack<Q>> {
    MediaTrack<Q> getItem(int index);

    int length();
}
