// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source.chunk;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.upstream.DataSource;
import com.valsafen.exoplayer2.upstream.DataSpec;

/**
 * A piece of media to load from a data source.
 */
public abstract class Chunk {
    public final DataSpec dataSpec;
    public final Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    protected final DataSource dataSource;

    protected Chunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason,
                    Object trackSelectionData) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
    }
}
