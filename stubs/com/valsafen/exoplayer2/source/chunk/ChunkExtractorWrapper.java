// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source.chunk;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.extractor.Extractor;

/**
 * An extractor with the track type and format it reads.
 */
public final class ChunkExtractorWrapper {
    public final Extractor extractor;
    private final int primaryTrackType;
    private final Format primaryTrackManifestFormat;

    public ChunkExtractorWrapper(Extractor extractor, int primaryTrackType, Format primaryTrackManifestFormat) {
        this.extractor = extractor;
        this.primaryTrackType = primaryTrackType;
        this.primaryTrackManifestFormat = primaryTrackManifestFormat;
    }
}
