package com.valsafen.android.internal.exoplayer;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.source.CompositeSequenceableLoader;
import com.valsafen.exoplayer2.source.MediaPeriod;
import com.valsafen.exoplayer2.source.MediaSourceEventListener;
import com.valsafen.exoplayer2.source.SampleStream;
import com.valsafen.exoplayer2.source.SequenceableLoader;
import com.valsafen.exoplayer2.source.TrackGroup;
import com.valsafen.exoplayer2.source.TrackGroupArray;
import com.valsafen.exoplayer2.source.chunk.ChunkSampleStream;
import com.valsafen.exoplayer2.trackselection.TrackSelection;
import com.valsafen.exoplayer2.upstream.Allocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A Theo implementation of {@link MediaPeriod} that streams the segments of its track wrappers through one
 * {@link ChunkSampleStream} per selected track.
 */
public class ChunkMediaPeriod implements MediaPeriod, SequenceableLoader.Callback<ChunkSampleStream<MediaSourceConfig>> {

    private static final int MIN_LOADABLE_RETRY_COUNT = 3;
    private static final String TAG = "TheoMediaPeriod";

    private final MediaSourceConfig.Builder chunkSourceFactory;
    private final MediaSourceEventListener.EventDispatcher eventDispatcher;
    private final Allocator allocator;
    private List<TrackWrapper> trackWrappers;
    private ChunkSampleStream<MediaSourceConfig>[] sampleStreams;
    private SampleStreamsListener trackSelectedCallback;

    private TrackGroupArray trackGroups;
    private MediaPeriod.Callback callback;
    private MediaSourceConfig[] chunkSources;

    /**
     * Created by the first selectTracks. continueLoading, getBufferedPositionUs and
     * getNextLoadPositionUs need it set.
     */
    private CompositeSequenceableLoader sequenceableLoader;

    public ChunkMediaPeriod(MediaSourceConfig.Builder chunkSourceFactory,
                            MediaSourceEventListener.EventDispatcher eventDispatcher,
                            Allocator allocator,
                            List<TrackWrapper> trackWrappers,
                            SampleStreamsListener trackSelectedCallback) {

        this.chunkSourceFactory = chunkSourceFactory;
        this.eventDispatcher = eventDispatcher;
        this.allocator = allocator;

        // Starts empty, so release() and seekToUs() do nothing before the first selectTracks.
        this.sampleStreams = createSampleStreamArray(0);
        this.trackWrappers = trackWrappers;
        this.trackSelectedCallback = trackSelectedCallback;
        // One chunk source per stream index, kept across selectTracks calls. The segments and
        // loaded initializer of a source therefore outlive the streams built on it. Stream indexes
        // must be below 4.
        this.chunkSources = new MediaSourceConfig[4];
    }

    /**
     * A factory method that creates a new array of {@link ChunkSampleStream}s. The streams themselves are created
     * by {@link #selectTracks(TrackSelection[], boolean[], SampleStream[], boolean[], long)}.
     *
     * @param size The length of the stream array.
     * @return An array of streams per track.
     */
    private static ChunkSampleStream<MediaSourceConfig>[] createSampleStreamArray(int size) {
        // Java cannot create a generic array directly, so a raw array is created and returned as
        // the typed one.
        return new ChunkSampleStream[size];
    }

    /**
     * Linear search in list order; the first wrapper that matches the group is returned.
     */
    private TrackWrapper findTrackWrapper(TrackGroup trackGroup) {
        for (TrackWrapper trackWrapper : trackWrappers) {
            if (trackWrapper.matchesTrackGroup(trackGroup)) {
                return trackWrapper;
            }
        }

        // Every selected track group must belong to one of the track wrappers.
        throw new Error();
    }

    /**
     * Creates a new {@link ChunkSampleStream} per the given {@param trackWrapper} and the initial {@param
     * positionUs}.
     *
     * @param trackWrapper The wrapper that holds the data for a track. Used to obtain the track type.
     * @param positionUs   The initial playback time.
     * @param chunkSource  The chunk source that provides the chunks of the stream.
     * @return The {@link ChunkSampleStream} for the given {@param trackWrapper}.
     */
    private ChunkSampleStream<MediaSourceConfig> createSampleStream(
            TrackWrapper trackWrapper,
            long positionUs,
            MediaSourceConfig chunkSource) {

        // The period itself is the callback, so every stream's load requests reach
        // onContinueLoadingRequested.
        return new ChunkSampleStream<>(
                trackWrapper.getTrackType(),              // assigned to private final int primaryTrackType
                new int[0],                               // primaryEmbeddedTrackTypes
                chunkSource,                              // ChunkSource chunkSource
                this,                       // Callback<ChunkSampleStream<T>> callback
                allocator,                                // Allocator allocator
                positionUs,                               // long positionUs
                MIN_LOADABLE_RETRY_COUNT, // int minLoadableRetryCount
                eventDispatcher);                         // EventDispatcher eventDispatcher
    }

    /**
     * Creates a new {@link TrackGroupArray} out of the supplied {@link #trackWrappers track wrappers}.
     *
     * @return The {@link TrackGroupArray} for this media period.
     */
    private TrackGroupArray createTrackGroupArray() {
        // Track group order follows the order of trackWrappers.
        TrackGroup[] trackGroups = new TrackGroup[trackWrappers.size()];

        int trackCounter = 0;
        for (TrackWrapper track : trackWrappers) {
            trackGroups[trackCounter++] = track.getTrackGroup();
        }

        return new TrackGroupArray(trackGroups);
    }

    /**
     * The stream argument is not used, which lets update() pass null. Requires prepare() to have
     * set the callback.
     */
    @Override
    public void onContinueLoadingRequested(ChunkSampleStream<MediaSourceConfig> chunkSourceChunkSampleStream) {
        // A request of any stream is forwarded as a request for the whole period.
        callback.onContinueLoadingRequested(this);
    }

    /**
     * Replaces the stream array and rebuilds the composite loader over the new streams only.
     * Released streams are dropped from both.
     */
    private void updateSampleStreams(List<ChunkSampleStream<MediaSourceConfig>> streams) {
        sampleStreams = createSampleStreamArray(streams.size());
        streams.toArray(sampleStreams);

        sequenceableLoader = new CompositeSequenceableLoader(sampleStreams);
    }

    /**
     * Delegates to the {@link #sequenceableLoader composite loader}.
     */
    @Override
    public boolean continueLoading(long positionUs) {
        return sequenceableLoader.continueLoading(positionUs);
    }

    /**
     * Releases every existing {@link ChunkSampleStream} in {@code streams} and creates a new one for each
     * non-null selection. The chunk source of a stream index is created once and then reused with the new
     * selection. Afterwards the track selected callback is notified.
     */
    @Override
    public long selectTracks(
            TrackSelection[] selections,
            boolean[] mayRetainStreamFlags,
            SampleStream[] streams,
            boolean[] streamResetFlags,
            long positionUs) {

        List<ChunkSampleStream<MediaSourceConfig>> newStreams = new ArrayList<>(selections.length);

        // mayRetainStreamFlags and streamResetFlags are not consulted; every existing
        // ChunkSampleStream is replaced.
        for (int currentTrackStreamIndex = 0; currentTrackStreamIndex < selections.length; currentTrackStreamIndex++) {
            if (streams[currentTrackStreamIndex] instanceof ChunkSampleStream) {
                // Release the existing stream; a new one is created below.
                ChunkSampleStream stream = (ChunkSampleStream) streams[currentTrackStreamIndex];
                stream.release();
                streams[currentTrackStreamIndex] = null;
            }

            // A slot holding a stream of another type is left as is and gets no new stream.
            if (streams[currentTrackStreamIndex] != null) {
                continue;
            }

            if (selections[currentTrackStreamIndex] != null) {
                // The cast requires every non-null selection to be a FixedTrackSelection.
                FixedTrackSelection selection = (FixedTrackSelection) selections[currentTrackStreamIndex];
                TrackGroup trackGroup = selection.getTrackGroup();

                TrackWrapper trackWrapper = findTrackWrapper(trackGroup);
                trackWrapper.setTrackSelection(selection);

                // Created once per index, using the wrapper's active format as the initial format.
                // Later selections on the same index reuse it and only swap the selection.
                if (chunkSources[currentTrackStreamIndex] == null) {
                    chunkSources[currentTrackStreamIndex] = chunkSourceFactory.create(
                            trackWrapper.getTrackType(),    // trackType
                            trackWrapper.getTrackGroup().getFormat(trackWrapper.getActiveFormatIndex())
                    ); // initialFormat
                }

                chunkSources[currentTrackStreamIndex].setTrackSelection(selection);
                ChunkSampleStream<MediaSourceConfig> chunkSampleStream =
                        createSampleStream(trackWrapper, positionUs, chunkSources[currentTrackStreamIndex]);
                trackWrapper.setSampleStream(chunkSampleStream);
                newStreams.add(chunkSampleStream);

                streams[currentTrackStreamIndex] = chunkSampleStream;
            }
        }

        // Update the full list of streams
        updateSampleStreams(newStreams);

        // Listeners are told only after the streams and the loader are in place.
        trackSelectedCallback.onSampleStreamsInitialised();
        return positionUs;
    }

    /**
     * Always reports that there is no discontinuity.
     */
    @Override
    public long readDiscontinuity() {
        return C.TIME_UNSET;
    }

    @Override
    public long getBufferedPositionUs() {
        return sequenceableLoader.getBufferedPositionUs();
    }

    /**
     * This method is used to determine if a load needs to be signalled. It is all done through the
     * {@link #sequenceableLoader composite loader}.
     */
    @Override
    public long getNextLoadPositionUs() {
        return sequenceableLoader.getNextLoadPositionUs();
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
        // Do nothing.
    }

    /**
     * Creates the track groups out of the track wrappers and reports the period as prepared right away.
     */
    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        // The callback is stored before onPrepared because requests forwarded later use it.
        this.callback = callback;
        this.trackGroups = createTrackGroupArray();

        callback.onPrepared(this);
    }

    @Override
    public void discardBuffer(long positionUs) {
        // Do nothing.
    }

    /**
     * Only the streams from the last selectTracks are released; the chunk sources are kept.
     */
    @Override
    public void release() {
        for (ChunkSampleStream<MediaSourceConfig> stream : sampleStreams) {
            stream.release();
        }
    }

    /**
     * Every stream seeks to the same position, and that position is returned unchanged.
     */
    @Override
    public long seekToUs(long positionUs) {
        for (ChunkSampleStream<MediaSourceConfig> stream : sampleStreams) {
            stream.seekToUs(positionUs);
        }

        return positionUs;
    }
}
