// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source;

import com.valsafen.exoplayer2.C;

/**
 * Loads with several loaders, always the one that is furthest behind first.
 */
public class CompositeSequenceableLoader implements SequenceableLoader {

    private final SequenceableLoader[] loaders;

    public CompositeSequenceableLoader(SequenceableLoader[] loaders) {
        this.loaders = loaders;
    }

    @Override
    public long getBufferedPositionUs() {
        long position = Long.MAX_VALUE;
        for (SequenceableLoader loader : loaders) {
            long loaderPosition = loader.getBufferedPositionUs();
            if (loaderPosition != Long.MIN_VALUE) {
                position = Math.min(position, loaderPosition);
            }
        }
        return position == Long.MAX_VALUE ? Long.MIN_VALUE : position;
    }

    @Override
    public long getNextLoadPositionUs() {
        long position = Long.MAX_VALUE;
        for (SequenceableLoader loader : loaders) {
            long loaderPosition = loader.getNextLoadPositionUs();
            if (loaderPosition != Long.MIN_VALUE) {
                position = Math.min(position, loaderPosition);
            }
        }
        return position == Long.MAX_VALUE ? Long.MIN_VALUE : position;
    }

    @Override
    public boolean continueLoading(long positionUs) {
        boolean madeProgress = false;
        long nextLoadPositionUs = getNextLoadPositionUs();
        if (nextLoadPositionUs == Long.MIN_VALUE) {
            return false;
        }
        // This stub makes one pass. ExoPlayer's loader repeats, finding the earliest next load
        // position again each time, until a pass makes no progress.
        for (SequenceableLoader loader : loaders) {
            if (loader.getNextLoadPositionUs() == nextLoadPositionUs) {
                madeProgress |= loader.continueLoading(positionUs);
            }
        }
        return madeProgress;
    }
}
