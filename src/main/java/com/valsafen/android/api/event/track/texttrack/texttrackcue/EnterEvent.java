package com.valsafen.android.api.event.track.texttrack.texttrackcue;

/**
 * The "enter" event of a text track cue.
 */
public interface EnterEvent extends TextTrackCueEvent<EnterEvent> {
}
