/*
 * Keeps the state of one audio or video track: its TrackGroup of formats, the active format index,
 * an initializer segment per format and the chunk sample stream that receives segments. The
 * constructor registers the wrapper with the CustomTrackSelector, which reads the active index
 * during selection. switchQuality must run before append, appendInitializer or a selection pass,
 * since getActiveFormatIndex checks the index is set. setSampleStream must run before append,
 * appendInitializer, endOfStream and remove. Added and removed segments are reported to their
 * SegmentStorage, and unload tears everything down and unregisters.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.exoplayer.util.Assertions2;
import com.valsafen.android.internal.exoplayer.util.TimeRange2;
import com.valsafen.android.internal.exoplayer.util.TrackGroupUtil;
import com.valsafen.android.internal.util.ArrayBufferReference;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;
import com.valsafen.exoplayer2.source.chunk.ChunkSampleStream;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class TrackWrapper {

    private ChunkSampleStream<MediaSourceConfig> sampleStream;
    private final TrackGroup trackGroup;
    private final CustomTrackSelector trackSelector;
    private FixedTrackSelection trackSelection;
    private final String trackId;
    private final int trackType;
    /**
     * Stays C.INDEX_UNSET until the first switchQuality.
     */
    private int activeFormatIndex;
    /**
     * Copied into each MediaChunkInfo when it is built, so changing it affects only later appends.
     */
    private long sampleOffsetUs = 0;
    /**
     * Keyed by format index so each quality keeps its own initializer; a second initializer for
     * the same index replaces the first.
     */
    private HashMap<Integer, ArrayBufferReference> initializerSegments;
    /**
     * Set by resetData and consumed by the next switchQuality.
     */
    private boolean streamResetRequired;

    public TrackWrapper(String trackId, int trackType, TrackGroup trackGroup, CustomTrackSelector trackSelector) {
        this.trackId = trackId;
        this.trackType = trackType;
        this.trackGroup = trackGroup;
        this.trackSelector = trackSelector;
        this.activeFormatIndex = C.INDEX_UNSET;
        this.initializerSegments = new HashMap<>();
        this.streamResetRequired = false;
        // The selector can see this wrapper before switchQuality sets a format, so a selection
        // pass at that point fails the index check.
        this.trackSelector.registerTrackWrapper(this);
    }

    public void setSampleStream(ChunkSampleStream<MediaSourceConfig> sampleStream) {
        this.sampleStream = sampleStream;
    }

    public boolean matchesTrackGroup(TrackGroup trackGroup) {
        return this.trackGroup.equals(trackGroup);
    }

    public void setTrackSelection(FixedTrackSelection trackSelection) {
        this.trackSelection = trackSelection;
    }

    private Format getActiveFormat() {
        int activeFormatIndex = getActiveFormatIndex();
        return this.trackGroup.getFormat(activeFormatIndex);
    }

    /**
     * Tells the storage that owns each chunk's data that the segment left this track, balancing
     * the onSegmentAdded call made in append.
     */
    private void notifyChunksRemoved(Collection<MediaChunkInfo> chunks) {
        for (MediaChunkInfo chunk : chunks) {
            SegmentStorage segmentStorage = SegmentStorage.getSegmentStorage(chunk.getDataReference());
            segmentStorage.onSegmentRemovedFromTrack(chunk.getDataReference());
        }
    }

    private ArrayBufferReference getInitializerSegment() {
        int activeFormatIndex = getActiveFormatIndex();
        return this.initializerSegments.get(activeFormatIndex);
    }

    private boolean hasSampleStream() {
        return this.sampleStream != null;
    }

    private void releaseSegments() {
        // Nothing is held before a sample stream is attached.
        if (this.sampleStream == null) return;
        Collection<MediaChunkInfo> oldChunks = this.sampleStream.getChunkSource().getSegments();
        notifyChunksRemoved(oldChunks);
    }

    private void clearInitializerSegments() {
        this.initializerSegments.clear();
    }

    /**
     * Releases all buffered segments and marks the stream so that the next quality
     * switch refreshes the track selection.
     */
    public void resetData() {
        streamResetRequired = true;
        // Segments are reported before clearSegments empties the chunk source; in the other order
        // the removal notices would be skipped.
        releaseSegments();
        if (this.sampleStream != null) {
            this.sampleStream.getChunkSource().clearSegments();
        }
    }

    public void append(
            ArrayBufferReference dataRef,
            TimeRange2 timeRange,
            boolean isEndOfStream) {
        Assertions2.expression(hasSampleStream());
        Format format = getActiveFormat();
        // Null when no initializer was appended for the active format.
        ArrayBufferReference initializerRef = getInitializerSegment();

        MediaChunkInfo chunkInfo = new MediaChunkInfo(
                dataRef,
                timeRange,
                format,
                initializerRef,
                this.sampleOffsetUs,
                isEndOfStream);

        this.sampleStream.getChunkSource().append(chunkInfo);
        SegmentStorage.getSegmentStorage(dataRef).onSegmentAdded(dataRef);
    }

    public void appendInitializer(ArrayBufferReference dataRef) {
        Assertions2.expression(hasSampleStream());
        int activeFormatIndex = getActiveFormatIndex();
        // Stored under the current active index, so switchQuality to the matching format must come
        // first or later appends pick up the wrong initializer.
        this.initializerSegments.put(activeFormatIndex, dataRef);
        SegmentStorage.getSegmentStorage(dataRef).onSegmentAdded(dataRef);
    }

    public void endOfStream() {
        Assertions2.expression(hasSampleStream());
        this.sampleStream.getChunkSource().finishLastSegment();
    }

    public int getActiveFormatIndex() {
        Assertions2.expression(this.activeFormatIndex != C.INDEX_UNSET);
        return activeFormatIndex;
    }

    public TrackGroup getTrackGroup() {
        return trackGroup;
    }

    public List<TimeRange2> getBuffered() {
        // Reads the chunk source directly, so the sample stream must already be set.
        return this.sampleStream.getChunkSource().getTimeRanges();
    }

    public long getSampleOffsetUs() {
        return sampleOffsetUs;
    }

    public String getTrackId() {
        return this.trackId;
    }

    public FixedTrackSelection getTrackSelection() {
        return trackSelection;
    }

    public int getTrackType() {
        return trackType;
    }

    public void remove(TimeRange2 range) {
        Assertions2.expression(hasSampleStream());
        Collection<MediaChunkInfo> removed = this.sampleStream.getChunkSource().remove(range);
        // Only the chunks the chunk source reports as removed are released from storage.
        notifyChunksRemoved(removed);
    }

    public void setSampleOffsetUs(long offsetUs) {
        this.sampleOffsetUs = offsetUs;
    }

    public void switchQuality(Format format) {
        this.activeFormatIndex = TrackGroupUtil.findFormatIndexOf(trackGroup, format);
        // Only the first switch after resetData refreshes the selector, and it does so after the
        // new index is stored so the pass sees it.
        if (streamResetRequired) {
            streamResetRequired = false;
            trackSelector.refresh();
        }
    }

    public void unload() {
        // resetData releases and clears the queued chunks; then the initializers are dropped, the
        // wrapper leaves the selector, and the stream is released and nulled so hasSampleStream
        // turns false.
        resetData();
        this.initializerSegments.clear();
        trackSelector.unregisterTrackWrapper(this);
        if (sampleStream != null) {
            this.sampleStream.getChunkSource().unload();
            this.sampleStream.release();
            this.sampleStream = null;
        }
    }

}
