/*
 * Text-track event fired when a cue is removed, carrying both the removed cue and the text track
 * it left.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

/**
 * The "removecue" event of a text track.
 */
public interface RemoveCueEvent extends TrackEvent<RemoveCueEvent> {
    TextTrackCue getCue();

    TextTrack getTrack();
}
