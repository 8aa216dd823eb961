package com.valsafen.android.internal.exoplayer;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.valsafen.android.internal.exoplayer.util.TimeRange2;
import com.valsafen.android.internal.exoplayer.util.TimeRangeCollection;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.valsafen.exoplayer2.source.chunk.Chunk;
import com.valsafen.exoplayer2.source.chunk.ChunkExtractorWrapper;
import com.valsafen.exoplayer2.source.chunk.ChunkHolder;
import com.valsafen.exoplayer2.source.chunk.ChunkSource;
import com.valsafen.exoplayer2.source.chunk.ContainerMediaChunk;
import com.valsafen.exoplayer2.source.chunk.InitializationChunk;
import com.valsafen.exoplayer2.source.chunk.MediaChunk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Chunk source for one track, fed with segments appended from outside. Each segment's time range
 * goes into the timeline for lookup by time, and its info goes into a map keyed by that same
 * range. append, remove and clearSegments change both together so the two stay in step.
 */
public class MediaSourceConfig implements ChunkSource {

    /**
     * A time gap that can be tolerated without assuming a new segment is arrived. The gap is the time between the
     * times of two consecutive segments. It is used as the threshold by which the lookup in the timeline is done.
     */
    private static final int SEGMENT_GAP_START_TOLERANCE_IN_US = 100000;

    private final DataSourceConfig dataSource;
    private final ChunkExtractorWrapper extractorWrapper;
    private final TimeRangeCollection timeLine = new TimeRangeCollection();
    private final HashMap<TimeRange2, MediaChunkInfo> segments = new HashMap<>();

    private FixedTrackSelection trackSelection;
    /**
     * The initializer currently being loaded and the last one fully loaded. A media chunk is only
     * created once the current segment's initializer URI equals loadedInitializerUri.
     */
    private Uri loadingInitializerUri;
    private Uri loadedInitializerUri;

    /**
     * Must be set before getNextChunk finds a segment, because it calls selectFormat on this
     * selection.
     */
    public void setTrackSelection(FixedTrackSelection trackSelection) {
        this.trackSelection = trackSelection;
    }

    /**
     * The loaded initializer URI is kept, so a later segment with the same initializer goes
     * straight to a media chunk.
     */
    public void clearSegments() {
        timeLine.clear();
        segments.clear();
    }

    private MediaSourceConfig(DataSourceConfig dataSource, ChunkExtractorWrapper extractorWrapper) {
        this.dataSource = dataSource;
        this.extractorWrapper = extractorWrapper;
    }

    public ArrayList<TimeRange2> getTimeRanges() {
        return timeLine.getTimeRangesList();
    }

    /**
     * Uses the shared extractor wrapper, with selection reason 0 and no selection data.
     */
    private Chunk createInitializationChunk(MediaChunkInfo segmentInfo) {
        return new InitializationChunk(
                dataSource,                                // DataSource dataSource
                segmentInfo.createInitializerDataSpec(),   // DataSpec dataSpec
                segmentInfo.getFormat(),                   // Format trackFormat
                0,                                         // int trackSelectionReason
                null,                                      // Object trackSelectionData:
                extractorWrapper                           // ChunkExtractorWrapper extractorWrapper
        );
    }

    /**
     * Each segment is loaded as a single chunk found by time, so no index is given (-1) and the
     * count is 1.
     */
    private Chunk createMediaChunk(MediaChunkInfo segment) {
        return new ContainerMediaChunk(
                dataSource,                                         // DataSource dataSource
                segment.createDataSpec(),                           // DataSpec dataSpec
                segment.getFormat(),                                // Format trackFormat
                0,                                                  // int trackSelectionReason
                null,                                               // Object trackSelectionData
                segment.getTimeRange().getStartUsInLong(),          // long startTimeUs
                segment.getTimeRange().getEndUsInLong(),            // long endTimeUs
                -1,                                                 // chunkIndex
                1,                                                  // chunkCount
                segment.getSampleOffsetUs(),                        // sampleOffsetUs
                extractorWrapper                                    // ChunkExtractorWrapper extractorWrapper
        );
    }

    /**
     * The map follows HashMap rules: a range equal to an existing key replaces the earlier segment
     * info.
     */
    public void append(MediaChunkInfo mediaChunkInfo) {
        TimeRange2 timeRange = mediaChunkInfo.getTimeRange();
        timeLine.insert(timeRange);
        segments.put(timeRange, mediaChunkInfo);
    }

    /**
     * Marks the last available segment in the {@link #timeLine} as the end of stream.
     */
    public void finishLastSegment() {
        // Call only after at least one segment has been appended, so the last range has info to
        // mark.
        TimeRange2 timeRange = timeLine.getLastTimeRange();
        MediaChunkInfo chunk = segments.get(timeRange);
        chunk.markEndOfStream();
    }

    public DataSourceConfig getDataSource() {
        return dataSource;
    }

    @Override
    public void maybeThrowError() throws IOException {
        // Do nothing.
    }

    @Override
    public int getPreferredQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        return 0;
    }

    /**
     * Gets the segments
     */
    public Collection<MediaChunkInfo> getSegments() {
        return segments.values();
    }

    /**
     * Prepares the next {@link Chunk} that needs to be loaded. If the initializer of the segment that follows in the
     * {@link #timeLine} has not been loaded yet, an initialization chunk is prepared, otherwise a media chunk. When
     * no segment follows and the previous segment is marked as the end of stream, the end of stream is signalled.
     */
    @Override
    public void getNextChunk(MediaChunk previous, long playbackPositionUs, long loadPositionUs, ChunkHolder out) {
        // Continue from the end of the previous chunk, or from the load position if there is none.
        long previousEndTimeUs = (previous != null) ?  previous.endTimeUs : loadPositionUs;

        TimeRange2 currentTimeRange = timeLine.get(previousEndTimeUs, SEGMENT_GAP_START_TOLERANCE_IN_US);
        MediaChunkInfo currentSegment = segments.get(currentTimeRange);
        if (currentSegment != null) {
            // Tell the track selection to select the format of the current segment.
            trackSelection.selectFormat(currentSegment.getFormat());

            // URIs are compared with equals, so a segment sharing the loaded initializer skips the
            // initialization chunk. The pending URI is recorded so onChunkLoadCompleted can tell
            // the initializer load apart from media loads.
            if (!currentSegment.getInitializerUri().equals(loadedInitializerUri)) {
                loadingInitializerUri = currentSegment.getInitializerUri();
                out.chunk = createInitializationChunk(currentSegment);
            } else {
                out.chunk = createMediaChunk(currentSegment);
            }
        } else {
            // With no previous chunk and no segment at the load position, out is left untouched
            // and no load starts.
            if (previous == null) {
                return;
            }

            // The previous segment is looked up by the previous chunk's start time, with no gap
            // tolerance.
            TimeRange2 previousTimeRange = timeLine.get(previous.startTimeUs);
            MediaChunkInfo previousSegment = segments.get(previousTimeRange);
            // The stream only ends when the previous segment was marked as the end of stream.
            if (previousSegment != null && previousSegment.isEndOfStream()) {
                out.endOfStream = true;
            }
        }
    }

    @Override
    public void onChunkLoadCompleted(Chunk chunk) {
        // Only a completed load whose URI equals the pending initializer promotes it to loaded.
        // Media chunk completions change neither field.
        Uri uri = chunk.dataSpec.uri;
        if (uri.equals(loadingInitializerUri)) {
            loadedInitializerUri = uri;
            loadingInitializerUri = null;
        }
    }

    @Override
    public boolean onChunkLoadError(Chunk chunk, boolean cancelable, Exception e) {
        return false;
    }

    /**
     * Removes the data for the segments that overlap the given {@link TimeRange2 timeRange}.
     *
     * @param timeRange The time range for which the data needs to be removed.
     */
    public @NonNull
    List<MediaChunkInfo> remove(TimeRange2 timeRange) {
        // The timeline decides which ranges are removable. Each range it removes is then dropped
        // from the map, so the timeline and the map stay in step.
        TreeMap<Long, TimeRange2> map = timeLine.getRemovableRange(timeRange);
        ArrayList<MediaChunkInfo> result = new ArrayList<>();

        for (Map.Entry<Long, TimeRange2> entry: map.entrySet()) {
            TimeRange2 removableTimeRange = timeLine.remove(entry.getKey());
            result.add(segments.remove(removableTimeRange));
        }

        return result;
    }

    /**
     * Once this is cleared, the next segment found by getNextChunk gets an initialization chunk
     * first.
     */
    public void unload() {
        loadedInitializerUri = null;
    }

    public static final class Builder {
        private final DataSourceConfig.Builder dataSourceFactory;

        public Builder(DataSourceConfig.Builder dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * Each source gets its own fragmented MP4 extractor, wrapper and data source. Its
         * initialization and media chunks share that one wrapper.
         */
        public MediaSourceConfig create(int trackType, Format format) {
            FragmentedMp4Extractor extractor = new FragmentedMp4Extractor();
            ChunkExtractorWrapper wrapper = new ChunkExtractorWrapper(extractor, trackType, format);

            DataSourceConfig dataSource = dataSourceFactory.create();
            return new MediaSourceConfig(dataSource, wrapper);
        }

    }
}
