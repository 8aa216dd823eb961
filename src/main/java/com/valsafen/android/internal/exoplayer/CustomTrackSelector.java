/*
 * Selects tracks by reading the active format index held by each registered TrackWrapper, without
 * weighing renderer capabilities or format support. Wrappers add themselves when built and remove
 * themselves on unload. refresh invalidates the selector so the player runs selectTracks again.
 * That pass walks the renderers and gives each video or audio renderer a FixedTrackSelection over
 * the matching wrapper's group.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.exoplayer.util.TrackGroupUtil;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.RendererCapabilities;
import com.valsafen.exoplayer2.source.TrackGroupArray;
import com.valsafen.exoplayer2.trackselection.MappingTrackSelector;
import com.valsafen.exoplayer2.trackselection.TrackSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * This TrackSelector does not select tracks on its own; it returns
 * {@link FixedTrackSelection} instances built from the active format of the
 * registered track wrappers.
 */
public class CustomTrackSelector extends MappingTrackSelector {
    /**
     * Sized for two wrappers, one audio and one video, though the list grows if more register.
     */
    private List<TrackWrapper> trackWrappers = new ArrayList<>(2);

    public void registerTrackWrapper(TrackWrapper trackWrapper) {
        trackWrappers.add(trackWrapper);
    }

    public void unregisterTrackWrapper(TrackWrapper trackWrapper) {
        trackWrappers.remove(trackWrapper);
    }

    /**
     * Exposes the inherited invalidate so wrappers and the bridge can force a new selectTracks
     * pass after a reset or a repeat prepare.
     */
    public void refresh() {
        invalidate();
    }

    @Override
    public TrackSelection[] selectTracks(
            RendererCapabilities[] rendererCapabilities,
            TrackGroupArray[] trackGroups,
            int[][][] formatSupport) throws ExoPlaybackException {

        // Slots left null give that renderer no track; every renderer that is neither video nor
        // audio stays null.
        TrackSelection[] selectedTracks = new TrackSelection[rendererCapabilities.length];

        for (int i = 0; i < rendererCapabilities.length; i++) {
            RendererCapabilities rendererCaps = rendererCapabilities[i];
            int trackType = rendererCaps.getTrackType();
            if (trackType != C.TRACK_TYPE_VIDEO && trackType != C.TRACK_TYPE_AUDIO) {
                continue;
            }
            TrackWrapper tw = TrackGroupUtil.findTrackWrapperWith(trackWrappers, trackType, false);
            if (tw != null) {
                // getActiveFormatIndex checks that a format is set, so switchQuality must have run
                // on the wrapper before this pass reaches it.
                selectedTracks[i] = new FixedTrackSelection(
                        tw.getTrackGroup(),
                        tw.getActiveFormatIndex()
                );
            }
        }

        return selectedTracks;
    }
}
