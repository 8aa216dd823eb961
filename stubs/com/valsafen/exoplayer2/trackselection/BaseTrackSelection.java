// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.trackselection;

import com.valsafen.exoplayer2.source.TrackGroup;

/**
 * A selection of some of a group's tracks.
 */
public abstract class BaseTrackSelection implements TrackSelection {
    protected final TrackGroup group;
    protected final int[] tracks;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        this.group = group;
        // Tracks are kept in the order given. ExoPlayer's constructor requires at least one track
        // and sorts them by decreasing bitrate.
        this.tracks = tracks;
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return group;
    }
}
