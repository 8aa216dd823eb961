/*
 * Offers one period whose tracks are added as TrackWrapper objects; createPeriod hands that list,
 * the chunk source factory, the event dispatcher and the streams callback to a new
 * ChunkMediaPeriod. The duration reaches the player through timeline refreshes: prepareSource
 * publishes a first timeline and setDuration publishes a new one, tagged as dynamic, on each
 * change. update asks the most recently created period to keep loading.
 */
package com.valsafen.android.internal.exoplayer;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.valsafen.exoplayer2.ExoPlayer;
import com.valsafen.exoplayer2.source.MediaPeriod;
import com.valsafen.exoplayer2.source.MediaSource;
import com.valsafen.exoplayer2.source.MediaSourceEventListener;
import com.valsafen.exoplayer2.source.SinglePeriodTimeline;
import com.valsafen.exoplayer2.upstream.Allocator;
import com.valsafen.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TheoMediaSource implements MediaSource {

    /**
     * Besides naming the class, this string is sent as the manifest object of each dynamic
     * refresh.
     */
    private static String TAG = "TheoMediaSource";

    private final List<TrackWrapper> trackWrappers;
    private final MediaSourceConfig.Builder chunkSourceFactory;
    private final MediaSourceEventListener.EventDispatcher eventDispatcher;
    /**
     * -1 marks a duration that has not been set yet.
     */
    private long durationUs = -1L;
    /**
     * Only the latest period is kept; update and nothing else reads it.
     */
    private ChunkMediaPeriod mediaPeriod;
    /**
     * Read when createPeriod runs, so a callback set later does not reach a period that already
     * exists.
     */
    private SampleStreamsListener trackSelectedCallback;

    private void notifySourceInfoRefreshed(long durationUs, boolean isDynamic) {
        // Every published timeline is seekable; only the duration changes between refreshes.
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(
                durationUs,    /* durationUs */
                true           /* isSeekable */
        );

        // Read the listener once, it may be cleared in the meantime.
        MediaSource.Listener sourceListener = this.sourceListener;
        if (sourceListener != null) {
            sourceListener.onSourceInfoRefreshed(
                    this,
                    timeline,
                    isDynamic ? TAG : null);
        }
    }

    private MediaSource.Listener sourceListener;

    public static final class MediaSourceFactory {
        private final MediaSourceConfig.Builder chunkSourceFactory;

        public MediaSourceFactory(MediaSourceConfig.Builder chunkSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
        }

        public TheoMediaSource createTheoMediaSource() {
            // Both the handler and the listener are null, so the event dispatcher has no listener
            // to report to.
            return new TheoMediaSource(chunkSourceFactory, null, null);
        }
    }

    private TheoMediaSource(MediaSourceConfig.Builder chunkSourceFactory, Handler eventHandler, MediaSourceEventListener eventListener) {
        this.chunkSourceFactory = chunkSourceFactory;
        this.eventDispatcher = new MediaSourceEventListener.EventDispatcher(eventHandler, eventListener);
        // The period keeps this same list object, so tracks added after createPeriod are seen by
        // it as well.
        this.trackWrappers = new ArrayList<>();
    }

    public void addTrack(@NonNull TrackWrapper wrapper) {
        this.trackWrappers.add(wrapper);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
        // The source has exactly one period, so any other index fails the assertion.
        Assertions.checkArgument(id.periodIndex == 0);

        mediaPeriod = new ChunkMediaPeriod(chunkSourceFactory, eventDispatcher, allocator, trackWrappers, trackSelectedCallback);
        return mediaPeriod;
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        // Do nothing.
    }

    /**
     * Stores the {@code sourceListener} and notifies it of an initial timeline with the duration set
     * so far, or a zero duration if none was set.
     */
    @Override
    public void prepareSource(ExoPlayer player,
                              boolean isTopLevelSource,
                              Listener sourceListener) {

        this.sourceListener = sourceListener;
        // With no duration set yet, -1 is published as 0; after setDuration(5000000) it would be
        // 5000000.
        notifySourceInfoRefreshed(durationUs == -1L ? 0 : durationUs, false);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((ChunkMediaPeriod) mediaPeriod).release();
    }

    @Override
    public void releaseSource() {
        // With the listener cleared, later setDuration calls still store the value but notify
        // nobody.
        sourceListener = null;
    }

    public void setDuration(long durationUs) {
        // An unchanged value returns early, so calling setDuration(5000000) twice gives one
        // refresh only.
        if (this.durationUs == durationUs) {
            return;
        }

        boolean isDynamic = true;
        // The refresh carries the new value before the field is updated, so both end up with the
        // same duration.
        notifySourceInfoRefreshed(durationUs, isDynamic);
        this.durationUs = durationUs;
    }

    public void setTrackSelectedCallback(SampleStreamsListener trackSelectedCallback) {
        this.trackSelectedCallback = trackSelectedCallback;
    }

    /**
     * Asks the media period to continue loading, for instance after new segments were appended.
     */
    public void update() {
        // Needs createPeriod and the period's prepare to have run, since they set mediaPeriod and
        // the callback it forwards to; the null stream is not read on that path.
        mediaPeriod.onContinueLoadingRequested(null);
    }
}
