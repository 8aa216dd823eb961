// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.mediacodec;

/**
 * Chooses the decoder of a format.
 */
public interface MediaCodecSelector {
    /**
     * The platform's first decoder for the MIME type.
     */
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
