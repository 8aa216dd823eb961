/*
 * Describes one appended media segment: references to its data and to the initializer for its
 * format, its time range, its Format and its sample offset. It also carries an end-of-stream flag
 * that can be set after creation. DataSpecs for loading are built from the URIs of those
 * references.
 */
package com.valsafen.android.internal.exoplayer;

import android.net.Uri;

import com.valsafen.android.internal.exoplayer.util.TimeRange2;
import com.valsafen.android.internal.util.ArrayBufferReference;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.upstream.DataSpec;

public class MediaChunkInfo {
    private final ArrayBufferReference dataRef;
    private final Format format;
    private final ArrayBufferReference initializerRef;
    private final long sampleOffsetUs;
    private final TimeRange2 timeRange;

    /**
     * Not final so markEndOfStream can set it once the chunk is queued; nothing sets it back to
     * false.
     */
    private boolean endOfStream;

    public MediaChunkInfo(
            ArrayBufferReference dataRef,
            TimeRange2 timeRange,
            Format format,
            ArrayBufferReference initializerRef,
            long sampleOffsetUs,
            boolean endOfStream
    ) {
        this.dataRef = dataRef;
        this.timeRange = timeRange;
        this.format = format;
        this.initializerRef = initializerRef;
        this.sampleOffsetUs = sampleOffsetUs;
        this.endOfStream = endOfStream;
    }

    public static Uri getSegmentUriFromDataSpec(DataSpec dataSpec) {
        return dataSpec.uri;
    }

    public ArrayBufferReference getDataReference() {
        return dataRef;
    }

    /**
     * Parses the reference string, while createInitializerDataSpec uses getUri; both need a
     * non-null initializer reference, and TrackWrapper.append passes null when no initializer was
     * stored for the active format.
     */
    public Uri getInitializerUri() {
        return Uri.parse(initializerRef.getReference());
    }

    public long getSampleOffsetUs() {
        return sampleOffsetUs;
    }

    public TimeRange2 getTimeRange() {
        return timeRange;
    }

    public void markEndOfStream() {
        endOfStream = true;
    }

    public DataSpec createInitializerDataSpec() {
        return new DataSpec(initializerRef.getUri());
    }

    public DataSpec createDataSpec() {
        return new DataSpec(dataRef.getUri());
    }

    public Format getFormat() {
        return format;
    }

    public boolean isEndOfStream() {
        return endOfStream;
    }
}
