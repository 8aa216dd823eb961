// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source.chunk;

import java.io.IOException;
import java.util.List;

/**
 * Gives the chunks of a track in playback order.
 */
public interface ChunkSource {

    void maybeThrowError() throws IOException;

    int getPreferredQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue);

    void getNextChunk(MediaChunk previous, long playbackPositionUs, long loadPositionUs, ChunkHolder out);

    void onChunkLoadCompleted(Chunk chunk);

    boolean onChunkLoadError(Chunk chunk, boolean cancelable, Exception e);
}
