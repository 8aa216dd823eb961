/*
 * Lookup helpers over track wrappers and track groups; each search returns the first match in list
 * or index order.
 */
package com.valsafen.android.internal.exoplayer.util;

import com.valsafen.android.internal.exoplayer.TrackWrapper;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;

import java.util.List;

public class TrackGroupUtil {

    public static TrackWrapper findTrackWrapperWith(List<TrackWrapper> trackWrappers, int trackType) {
        return findTrackWrapperWith(trackWrappers, trackType, true);
    }

    /**
     * When no wrapper has the type, required chooses between throwing Error and returning null;
     * the two-argument form passes true.
     */
    public static TrackWrapper findTrackWrapperWith(List<TrackWrapper> trackWrappers, int trackType, boolean required) {
        for (TrackWrapper wrapper : trackWrappers) {
            if (wrapper.getTrackType() == trackType)
                return wrapper;
        }
        if (required) {
            throw new Error("TrackWrappers: unsupported trackGroup");
        } else {
            return null;
        }
    }

    public static int findFormatIndexOf(TrackGroup trackGroup, Format format) {
        for (int i = 0; i < trackGroup.length; i++) {
            if (format.equals(trackGroup.getFormat(i))) {
                return i;
            }
        }
        // Reached only when no format in the group equals the argument, so callers get an Error
        // rather than -1.
        throw new Error("TrackWrapper: unsupported format");
    }

    /**
     * maps TrackGroup to array of track int indices
     *
     * @param trackGroup trackGroup
     * @return trackGroup dependent array of track int indices
     */
    public static int[] groupToTracksArray(TrackGroup trackGroup) {
        final int length = trackGroup.length;
        final int[] out = new int[length];
        // Each index maps to itself: a group of length 3 yields {0, 1, 2}.
        for (int i = 0; i < length; i++) {
            out[i] = i;
        }
        return out;
    }
}
