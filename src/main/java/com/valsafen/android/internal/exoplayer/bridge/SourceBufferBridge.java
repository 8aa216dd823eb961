/*
 * Adapts one media track to a source-buffer-style JavaScript API, forwarding each call to its
 * TrackWrapper. Script appends segment data, given as ArrayBufferReference JSON with time ranges
 * in microseconds, removes ranges, sets a timestamp offset and switches the active format. Appends
 * and end of stream notify the shared TheoMediaSource through update(). The ended flag lives here:
 * endOfStream sets it and reset clears it.
 */
package com.valsafen.android.internal.exoplayer.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valsafen.android.internal.exoplayer.AudioStreamInfo;
import com.valsafen.android.internal.exoplayer.TheoMediaSource;
import com.valsafen.android.internal.exoplayer.TrackWrapper;
import com.valsafen.android.internal.exoplayer.VideoFormatDescriptor;
import com.valsafen.android.internal.util.ArrayBufferReference;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.exoplayer.util.TimeRange2;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;

public class SourceBufferBridge {
    private static final String TAG = "ExoSourceBuffer";

    private final TrackWrapper trackWrapper;
    private final TheoMediaSource theoMediaSource;
    private boolean ended;

    public SourceBufferBridge(TrackWrapper trackWrapper, TheoMediaSource nativeController) {
        this.trackWrapper = trackWrapper;
        this.theoMediaSource = nativeController;
        this.ended = false;
    }

    private boolean isVideoTrack() {
        // Any track type other than video is handled as audio when a format is parsed in
        // setActiveFormat.
        return trackWrapper.getTrackType() == C.TRACK_TYPE_VIDEO;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void append(String arrayBufferReferenceAsJson, long start, long end, boolean partialAppend) {
        ArrayBufferReference arrayBufferReference = ArrayBufferReference.fromJson(arrayBufferReferenceAsJson);
        // start and end are in microseconds, for example 0 and 2000000 for the first two seconds.
        TimeRange2 timeRange2 = TimeRange2.fromMicroSeconds(start, end);
        trackWrapper.append(arrayBufferReference, timeRange2, partialAppend);
        // The media source is told to refresh after each timed append; appendInitializer, remove
        // and reset do not trigger an update.
        theoMediaSource.update();
    }
    
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void appendInitializer(String arrayBufferReferenceAsJson) {
        ArrayBufferReference arrayBufferReference = ArrayBufferReference.fromJson(arrayBufferReferenceAsJson);
        // Initialization data carries no time range.
        trackWrapper.appendInitializer(arrayBufferReference);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String buffered() {
        // Buffered ranges are returned as a JSON string for the script to parse.
        return GsonHelper.toJson(trackWrapper.getBuffered());
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void endOfStream() {
        trackWrapper.endOfStream();
        this.ended = true;
        // Marking the track ended and calling update lets the media source notice that this track
        // is complete.
        theoMediaSource.update();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public long getTimestampOffsetInUs() {
        return trackWrapper.getSampleOffsetUs();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isEnded() {
        return ended;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void remove(long start, long end) {
        TimeRange2 range = TimeRange2.fromMicroSeconds(start, end);
        trackWrapper.remove(range);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void reset() {
        trackWrapper.resetData();
        // Clearing the flag allows appends to follow a reset of the track data.
        this.ended = false;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setActiveFormat(String jsonFormat) {
        String trackId = trackWrapper.getTrackId();

        // The JSON is parsed as a video or audio descriptor depending on the track type, and the
        // result is converted to an ExoPlayer Format that carries this track's id.
        Format exoFormat = isVideoTrack()
            ? new Gson().fromJson(jsonFormat, VideoFormatDescriptor.class).toExoFormat(trackId)
            : new Gson().fromJson(jsonFormat, AudioStreamInfo.class).toExoFormat(trackId);

        trackWrapper.switchQuality(exoFormat);
    }


    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setTimestampOffsetInUs(long value) {
        // The offset is stored negated: a value of 2000000 µs is stored as a sample offset of
        // -2000000.
        trackWrapper.setSampleOffsetUs(-value);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        trackWrapper.unload();
    }
}
