// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source.chunk;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.upstream.DataSource;
import com.valsafen.exoplayer2.upstream.DataSpec;

/**
 * The chunk that initialises a track's extractor.
 */
public final class InitializationChunk extends Chunk {
    private final ChunkExtractorWrapper extractorWrapper;

    /**
     * No load happens. ExoPlayer's chunk reads its data through the extractor to get the track's
     * format.
     */
    public InitializationChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason,
                               Object trackSelectionData, ChunkExtractorWrapper extractorWrapper) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData);
        this.extractorWrapper = extractorWrapper;
    }
}
