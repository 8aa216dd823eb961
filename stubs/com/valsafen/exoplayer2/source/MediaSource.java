// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source;

import com.valsafen.exoplayer2.ExoPlayer;
import com.valsafen.exoplayer2.Timeline;
import com.valsafen.exoplayer2.upstream.Allocator;

import java.io.IOException;

/**
 * A source of media: a timeline of periods.
 */
public interface MediaSource {

    void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener);

    void maybeThrowSourceInfoRefreshError() throws IOException;

    MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator);

    void releasePeriod(MediaPeriod mediaPeriod);

    void releaseSource();

    /**
     * Told when the source's timeline changes.
     */
    interface Listener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
    }

    /**
     * Names a period of a source.
     */
    final class MediaPeriodId {
        /**
         * Only the period index is kept. ExoPlayer's id also has ad group and ad indices, which
         * this constructor leaves unset.
         */
        public final int periodIndex;

        public MediaPeriodId(int periodIndex) {
            this.periodIndex = periodIndex;
        }
    }
}
