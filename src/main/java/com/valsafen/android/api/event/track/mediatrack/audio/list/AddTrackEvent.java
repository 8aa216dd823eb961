package com.valsafen.android.api.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

/**
 * The event that a audio track was added.
 */
public interface AddTrackEvent extends TrackListEvent<AddTrackEvent, MediaTrack<AudioQuality>> {
}
