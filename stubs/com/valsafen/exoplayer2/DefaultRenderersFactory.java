// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2;

import android.content.Context;

import com.valsafen.exoplayer2.drm.DrmSessionManager;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;

/**
 * Makes the platform's audio and video renderers.
 */
public class DefaultRenderersFactory implements RenderersFactory {
    private final Context context;
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private final int extensionRendererMode;

    /**
     * Only stores its arguments. ExoPlayer's factory builds the player's renderers from them.
     */
    public DefaultRenderersFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                   int extensionRendererMode) {
        this.context = context;
        this.drmSessionManager = drmSessionManager;
        this.extensionRendererMode = extensionRendererMode;
    }
}
