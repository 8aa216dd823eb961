package com.valsafen.android.api.event.track.texttrack.texttrackcue;

/**
 * The "exit" event of a text track cue.
 */
public interface ExitEvent extends TextTrackCueEvent<ExitEvent> {
}
