// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source.chunk;

import com.valsafen.exoplayer2.source.MediaSourceEventListener;
import com.valsafen.exoplayer2.source.SampleStream;
import com.valsafen.exoplayer2.source.SequenceableLoader;
import com.valsafen.exoplayer2.upstream.Allocator;

import java.util.ArrayList;
import java.util.List;

/**
 * The sample stream of one track, fed by a chunk source. This stand-in loads nothing: asked to
 * go on loading, it takes the next chunk from its source and counts it as loaded.
 */
public class ChunkSampleStream<T extends ChunkSource> implements SampleStream, SequenceableLoader {

    private final int primaryTrackType;
    private final T chunkSource;
    private final SequenceableLoader.Callback<ChunkSampleStream<T>> callback;
    private final List<MediaChunk> loadedChunks = new ArrayList<>();
    private long pendingResetPositionUs;
    private boolean loadingFinished;
    private boolean released;

    /**
     * The embedded track types, allocator, retry count and event dispatcher are ignored, so no
     * samples are queued, no load is retried and no load events are sent.
     */
    public ChunkSampleStream(int primaryTrackType, int[] embeddedTrackTypes, T chunkSource,
                             SequenceableLoader.Callback<ChunkSampleStream<T>> callback, Allocator allocator,
                             long positionUs, int minLoadableRetryCount, MediaSourceEventListener.EventDispatcher eventDispatcher) {
        this.primaryTrackType = primaryTrackType;
        this.chunkSource = chunkSource;
        this.callback = callback;
        this.pendingResetPositionUs = positionUs;
    }

    public T getChunkSource() {
        return chunkSource;
    }

    /**
     * No data is ever read. A chunk counts as loaded as soon as the source returns it. ExoPlayer
     * loads asynchronously, reports completion later and then asks the callback to continue
     * loading, which this stub never calls.
     */
    @Override
    public boolean continueLoading(long positionUs) {
        if (released || loadingFinished) {
            return false;
        }
        MediaChunk previous = loadedChunks.isEmpty() ? null : loadedChunks.get(loadedChunks.size() - 1);
        long loadPositionUs = previous == null ? pendingResetPositionUs : previous.endTimeUs;
        ChunkHolder holder = new ChunkHolder();
        chunkSource.getNextChunk(previous, positionUs, loadPositionUs, holder);
        if (holder.endOfStream) {
            loadingFinished = true;
            return false;
        }
        if (holder.chunk == null) {
            return false;
        }
        if (holder.chunk instanceof MediaChunk) {
            loadedChunks.add((MediaChunk) holder.chunk);
        }
        chunkSource.onChunkLoadCompleted(holder.chunk);
        return true;
    }

    @Override
    public long getBufferedPositionUs() {
        if (loadingFinished) {
            return Long.MIN_VALUE;
        }
        return loadedChunks.isEmpty() ? pendingResetPositionUs : loadedChunks.get(loadedChunks.size() - 1).endTimeUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        return loadingFinished ? Long.MIN_VALUE : getBufferedPositionUs();
    }

    public void seekToUs(long positionUs) {
        loadedChunks.clear();
        loadingFinished = false;
        pendingResetPositionUs = positionUs;
    }

    public void release() {
        released = true;
        loadedChunks.clear();
    }
}
