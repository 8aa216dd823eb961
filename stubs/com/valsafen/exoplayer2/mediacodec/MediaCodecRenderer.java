// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.mediacodec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.RendererCapabilities;
import com.valsafen.exoplayer2.drm.DrmSessionManager;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;

/**
 * A renderer on the platform's decoders: a format is handled when the platform has a decoder for
 * its sample MIME type.
 */
public abstract class MediaCodecRenderer implements RendererCapabilities {

    private final int trackType;

    protected MediaCodecRenderer(int trackType, MediaCodecSelector mediaCodecSelector,
                                 DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        this.trackType = trackType;
    }

    @Override
    public int getTrackType() {
        return trackType;
    }

    /**
     * Here support just means a platform decoder with a matching MIME type, and the constructor
     * ignores the selector and DRM manager. In ExoPlayer, each subclass decides through the
     * selector.
     */
    public final int supportsFormat(Format format) throws ExoPlaybackException {
        if (format.sampleMimeType == null) {
            return FORMAT_UNSUPPORTED_TYPE;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(format.sampleMimeType)) {
                    return FORMAT_HANDLED;
                }
            }
        }
        return FORMAT_UNSUPPORTED_SUBTYPE;
    }
}
