/*
 * Extends a track with all its cues, the cues active now, its format, load state and forced flag;
 * setMode is the only setter and switches between the TextTrackMode states.
 */
package com.valsafen.android.api.player.track.texttrack;

import com.valsafen.android.api.player.track.Track;

import cuelist.CueList;

/**
 * A text track (subtitles, captions or metadata) of the player.
 */
public interface TextTrack extends Track {
    CueList getActiveCues();

    CueList getCues();

    String getInBandMetadataTrackDispatchType();

    TextTrackMode getMode();

    TextTrackReadyState getReadyState();

    String getSource();

    TextTrackType getType();

    boolean isForced();

    void setMode(TextTrackMode mode);
}
