/*
 * An iterable of the player's text tracks with a length, dispatching track list events.
 */
package com.valsafen.android.api.player.track.texttrack;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;

/**
 * The text tracks of the player.
 */
public interface TextTrackList extends EventDispatcher<TrackListEvent>, Iterable<TextTrack> {
    int length();
}
