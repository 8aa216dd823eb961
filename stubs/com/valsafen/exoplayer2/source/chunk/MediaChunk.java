// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source.chunk;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.upstream.DataSource;
import com.valsafen.exoplayer2.upstream.DataSpec;

/**
 * A chunk of media samples between two times.
 */
public abstract class MediaChunk extends Chunk {
    public final long startTimeUs;
    public final long endTimeUs;
    public final int chunkIndex;

    protected MediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason,
                         Object trackSelectionData, long startTimeUs, long endTimeUs, int chunkIndex) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData);
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.chunkIndex = chunkIndex;
    }
}
