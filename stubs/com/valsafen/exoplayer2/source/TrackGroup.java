// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source;

import com.valsafen.exoplayer2.Format;

import java.util.Arrays;

/**
 * The formats of one track, from which one is played at a time.
 */
public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    /**
     * An empty group is accepted here. ExoPlayer's constructor requires at least one format.
     */
    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackGroup && Arrays.equals(formats, ((TrackGroup) o).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
