// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.audio;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.drm.DrmSessionManager;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;
import com.valsafen.exoplayer2.mediacodec.MediaCodecRenderer;
import com.valsafen.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * Renders audio through the platform's decoders.
 */
public class MediaCodecAudioRenderer extends MediaCodecRenderer {

    /**
     * Ignores playClearSamplesWithoutKeys. ExoPlayer's renderer uses it to play clear samples
     * before keys arrive.
     */
    public MediaCodecAudioRenderer(MediaCodecSelector mediaCodecSelector, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                   boolean playClearSamplesWithoutKeys) {
        super(C.TRACK_TYPE_AUDIO, mediaCodecSelector, drmSessionManager);
    }
}
