/*
 * Exposes a media source to JavaScript in a WebView under both the Android and Crosswalk interface
 * annotations. Script adds audio or video source buffers by passing a track id and a JSON array of
 * formats. Each call builds a TrackGroup, a TrackWrapper registered with the player's track
 * selector and a SourceBufferBridge, then adds the wrapper to the TheoMediaSource. prepare starts
 * the player on the first call and only refreshes selection afterwards; a listener answers script
 * through the callback handler once sample streams are ready. endOfStream and unload pass down to
 * every source buffer.
 */
package com.valsafen.android.internal.exoplayer.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valsafen.android.internal.bridge.JavaScriptCallbackHandler;
import com.valsafen.android.internal.exoplayer.AudioStreamInfo;
import com.valsafen.android.internal.exoplayer.ExoPlayerAdapter;
import com.valsafen.android.internal.exoplayer.SampleStreamsListener;
import com.valsafen.android.internal.exoplayer.TheoMediaSource;
import com.valsafen.android.internal.exoplayer.TrackWrapper;
import com.valsafen.android.internal.exoplayer.VideoFormatDescriptor;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;

import java.util.ArrayList;
import java.util.List;

public class BridgeMediaSource {
    private final ExoPlayerAdapter player;
    /**
     * Kept in the order the buffers were added; endOfStream and unload walk this list.
     */
    private final List<SourceBufferBridge> sourceBuffers;
    private JavaScriptCallbackHandler exoJSCallbackHandler;
    private final TheoMediaSource mediaSource;
    /**
     * Becomes true after the first prepare; retryMediaSource and unload leave it unchanged.
     */
    private boolean prepared;
    private boolean ended;

    public BridgeMediaSource(
            TheoMediaSource mediaSource,
            ExoPlayerAdapter player,
            JavaScriptCallbackHandler exoJSCallbackHandler
    ) {
        this.mediaSource = mediaSource;
        this.player = player;
        this.exoJSCallbackHandler = exoJSCallbackHandler;
        this.sourceBuffers = new ArrayList<>(2);
        this.prepared = false;
        this.ended = false;
    }

    /**
     * Each JSON entry becomes one Format at the same position, so TrackGroup index i is the i-th
     * entry, the index switchQuality later looks up.
     */
    private Format[] parseAudioFormats(String trackId, String jsonFormats) {
        Gson gson = new Gson();
        AudioStreamInfo[] streamInfos = gson.fromJson(jsonFormats, AudioStreamInfo[].class);
        Format[] result = new Format[streamInfos.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = streamInfos[i].toExoFormat(trackId);
        }
        return result;
    }

    private Format[] parseVideoFormats(String trackId, String jsonFormats) {
        Gson gson = new Gson();
        VideoFormatDescriptor[] formatDescriptors = gson.fromJson(
                jsonFormats,
                VideoFormatDescriptor[].class
        );
        Format[] result = new Format[formatDescriptors.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = formatDescriptors[i].toExoFormat(trackId);
        }
        return result;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public SourceBufferBridge addAudioSourceBuffer(String trackId, String jsonFormats) {
        Format[] formats = this.parseAudioFormats(trackId, jsonFormats);
        TrackGroup trackGroup = new TrackGroup(formats);
        // Building the wrapper also registers it with the player's selector, so it takes part in
        // the next selection pass.
        TrackWrapper trackWrapper = new TrackWrapper(
                trackId,
                C.TRACK_TYPE_AUDIO,
                trackGroup,
                player.getTrackSelector()
        );

        SourceBufferBridge sourceBufferBridge = new SourceBufferBridge(trackWrapper, mediaSource);
        mediaSource.addTrack(trackWrapper);
        this.sourceBuffers.add(sourceBufferBridge);
        return sourceBufferBridge;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public SourceBufferBridge addVideoSourceBuffer(String trackId, String jsonFormats) {
        Format[] formats = this.parseVideoFormats(trackId, jsonFormats);
        TrackGroup trackGroup = new TrackGroup(formats);
        TrackWrapper trackWrapper = new TrackWrapper(
                trackId,
                C.TRACK_TYPE_VIDEO,
                trackGroup,
                player.getTrackSelector()
        );

        SourceBufferBridge sourceBufferBridge = new SourceBufferBridge(trackWrapper, mediaSource);
        mediaSource.addTrack(trackWrapper);
        this.sourceBuffers.add(sourceBufferBridge);
        return sourceBufferBridge;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void endOfStream(final long duration) {
        // The duration is applied before each buffer finishes, and ended turns true only after
        // every buffer is done.
        this.mediaSource.setDuration(duration);
        for (SourceBufferBridge sb : this.sourceBuffers) {
            sb.endOfStream();
        }
        this.ended = true;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isEnded() {
        return this.ended;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void prepare(final long durationUs, final int callbackId) {
        // Each call replaces the listener, so only the latest callbackId is answered; the duration
        // is applied inside the callback, after streams exist.
        this.mediaSource.setTrackSelectedCallback(
                new SampleStreamsListener() {
                    @Override
                    public void onSampleStreamsInitialised() {
                        BridgeMediaSource.this.exoJSCallbackHandler.handle(callbackId);
                        BridgeMediaSource.this.mediaSource.setDuration(durationUs);
                    }
                });
        // The first call prepares the player; later calls only invalidate selection so newly added
        // buffers are picked up without preparing again.
        if (!this.prepared) {
            this.player.prepare(mediaSource, false, true);
            this.prepared = true;
        } else {
            this.player.getTrackSelector().refresh();
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void retryMediaSource(final int callbackId) {
        this.mediaSource.setTrackSelectedCallback(
                new SampleStreamsListener() {
                    @Override
                    public void onSampleStreamsInitialised() {
                        exoJSCallbackHandler.handle(callbackId);
                    }
                });
        // Prepares the player on the same source again and does not set a duration, unlike
        // prepare.
        this.player.prepare(this.mediaSource, false, false);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        // The source is released before the buffers unload; clearing the list means a later
        // endOfStream or unload reaches no buffers.
        this.mediaSource.releaseSource();
        for (SourceBufferBridge sb : this.sourceBuffers) {
            sb.unload();
        }
        this.sourceBuffers.clear();
    }

}
