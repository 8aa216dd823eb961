package com.valsafen.android.api.event.track.texttrack.texttrackcue;

/**
 * The "update" event of a text track cue.
 */
public interface UpdateEvent extends TextTrackCueEvent<UpdateEvent> {
}
