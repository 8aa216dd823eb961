package com.valsafen.android.api.event.track.texttrack.list;

import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;

/**
 * The event that a text track was added.
 */
public interface AddTrackEvent extends TrackListEvent<AddTrackEvent, TextTrack> {
}
