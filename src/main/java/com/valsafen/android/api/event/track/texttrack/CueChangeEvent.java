/*
 * Text-track event for a change in its cues; its track getter is named getTextTrack, not getTrack.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;

/**
 * The "cuechange" event of a text track.
 */
public interface CueChangeEvent extends TrackEvent<CueChangeEvent> {
    TextTrack getTextTrack();
}
