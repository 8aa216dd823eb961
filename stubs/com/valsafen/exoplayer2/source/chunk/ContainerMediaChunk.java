// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source.chunk;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.upstream.DataSource;
import com.valsafen.exoplayer2.upstream.DataSpec;

/**
 * A media chunk in a container format, read with an extractor.
 */
public class ContainerMediaChunk extends MediaChunk {
    private final int chunkCount;
    private final long sampleOffsetUs;
    private final ChunkExtractorWrapper extractorWrapper;

    /**
     * Nothing reads the data source or feeds the extractor. ExoPlayer's chunk loads its samples
     * through extractorWrapper.
     */
    public ContainerMediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason,
                               Object trackSelectionData, long startTimeUs, long endTimeUs, int chunkIndex, int chunkCount,
                               long sampleOffsetUs, ChunkExtractorWrapper extractorWrapper) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, chunkIndex);
        this.chunkCount = chunkCount;
        this.sampleOffsetUs = sampleOffsetUs;
        this.extractorWrapper = extractorWrapper;
    }
}
