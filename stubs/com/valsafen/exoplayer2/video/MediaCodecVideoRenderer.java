// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.video;

import android.content.Context;
import android.os.Handler;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.drm.DrmSessionManager;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;
import com.valsafen.exoplayer2.mediacodec.MediaCodecRenderer;
import com.valsafen.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * Renders video through the platform's decoders.
 */
public class MediaCodecVideoRenderer extends MediaCodecRenderer {

    public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs,
                                   DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                   boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                   VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        super(C.TRACK_TYPE_VIDEO, mediaCodecSelector, drmSessionManager);
    }
}
