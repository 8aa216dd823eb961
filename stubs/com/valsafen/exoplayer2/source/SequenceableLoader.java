// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source;

/**
 * Something that loads media a piece at a time.
 */
public interface SequenceableLoader {

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);

    /**
     * Told when a loader wants to go on loading.
     */
    interface Callback<T extends SequenceableLoader> {
        void onContinueLoadingRequested(T source);
    }
}
