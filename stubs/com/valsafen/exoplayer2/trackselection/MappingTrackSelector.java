// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.trackselection;

import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.RendererCapabilities;
import com.valsafen.exoplayer2.source.TrackGroupArray;

/**
 * Chooses, per renderer, the tracks it plays. A subclass gives the choice; invalidate asks for it
 * again.
 */
public abstract class MappingTrackSelector {

    private InvalidationListener listener;

    public final void init(InvalidationListener listener) {
        this.listener = listener;
    }

    protected abstract TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray[] rendererTrackGroupArrays,
                                                     int[][][] rendererFormatSupports) throws ExoPlaybackException;

    protected final void invalidate() {
        if (listener != null) {
            listener.onTrackSelectionsInvalidated();
        }
    }

    /**
     * Told when the selections must be made again.
     */
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }
}
