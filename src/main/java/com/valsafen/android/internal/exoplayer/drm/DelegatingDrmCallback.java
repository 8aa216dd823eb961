/*
 * Forwards key and provisioning requests to a handler that can be swapped at runtime with
 * setCallbackHandler. A handler must be set before the first request, since both methods call it
 * directly and a null handler throws NullPointerException.
 */
package com.valsafen.android.internal.exoplayer.drm;

import com.valsafen.exoplayer2.drm.ExoMediaDrm;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;

import java.util.UUID;

public class DelegatingDrmCallback implements MediaDrmCallback {

    private MediaDrmCallback handler;

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception {
        return handler.executeKeyRequest(uuid, request);
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request)
            throws Exception {
        return handler.executeProvisionRequest(uuid, request);
    }

    public void setCallbackHandler(MediaDrmCallback handler) {
        this.handler = handler;
    }
}
