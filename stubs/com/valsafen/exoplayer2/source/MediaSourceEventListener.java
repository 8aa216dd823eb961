// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source;

import android.os.Handler;

import androidx.annotation.Nullable;

/**
 * Told of a media source's loads.
 */
public interface MediaSourceEventListener {

    /**
     * Hands events to a listener on its handler's thread.
     */
    final class EventDispatcher {
        @Nullable
        private final Handler handler;
        @Nullable
        private final MediaSourceEventListener listener;

        public EventDispatcher(@Nullable Handler handler, @Nullable MediaSourceEventListener listener) {
            // A listener with a null handler is accepted here. ExoPlayer's dispatcher requires a
            // handler whenever a listener is given.
            this.handler = listener == null ? null : handler;
            this.listener = listener;
        }
    }
}
