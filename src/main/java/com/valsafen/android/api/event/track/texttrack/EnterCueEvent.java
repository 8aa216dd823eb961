/*
 * Text-track event for a cue being entered; it carries only the cue, with no track getter.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

/**
 * The "entercue" event of a text track.
 */
public interface EnterCueEvent extends TrackEvent<EnterCueEvent> {
    TextTrackCue getCue();
}
