/*
 * Text-track event for a cue being exited; it carries only the cue, with no track getter.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

/**
 * The "exitcue" event of a text track.
 */
public interface ExitCueEvent extends TrackEvent<ExitCueEvent> {
    TextTrackCue getCue();
}
