// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.trackselection;

import com.valsafen.exoplayer2.source.TrackGroup;

/**
 * The formats of a track group chosen for playback, and the one played now.
 */
public interface TrackSelection {
    TrackGroup getTrackGroup();

    int getSelectedIndex();

    Object getSelectionData();

    int getSelectionReason();

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs);
}
