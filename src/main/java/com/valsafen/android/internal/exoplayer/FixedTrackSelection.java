/*
 * Holds a track selection that never adapts: the index comes from the constructor or from
 * selectFormat, and playback progress leaves it alone. Equality is by object identity, so two
 * instances over the same group and index are still unequal.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.exoplayer.util.TrackGroupUtil;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;
import com.valsafen.exoplayer2.trackselection.BaseTrackSelection;

public class FixedTrackSelection extends BaseTrackSelection {
    private int selectedIndex;

    public FixedTrackSelection(TrackGroup trackGroup, int selectionIndex) {
        super(trackGroup, TrackGroupUtil.groupToTracksArray(trackGroup));
        this.selectedIndex = selectionIndex;
    }

    public void selectFormat(Format format) {
        // Looks up the group index of the given format through TrackGroupUtil.findFormatIndexOf.
        this.selectedIndex = TrackGroupUtil.findFormatIndexOf(group, format);
    }

    /**
     * Position and buffer levels never change the selection.
     */
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Object getSelectionData() {
        return null;
    }

    public int getSelectionReason() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
