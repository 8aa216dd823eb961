/*
 * Text-track event for a change of the track, giving listeners the changed track through getTrack.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;

/**
 * The "change" event of a text track.
 */
public interface ChangeEvent extends TrackEvent<ChangeEvent> {
    TextTrack getTrack();
}
