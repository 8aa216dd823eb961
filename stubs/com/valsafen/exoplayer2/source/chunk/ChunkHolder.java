// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source.chunk;

/**
 * The answer of a chunk source: the next chunk, or the end of the stream.
 */
public final class ChunkHolder {
    public Chunk chunk;
    public boolean endOfStream;
}
