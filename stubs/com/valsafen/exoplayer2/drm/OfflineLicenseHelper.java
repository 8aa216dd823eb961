// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.drm;

import android.media.MediaDrm;

import java.util.HashMap;
import java.util.UUID;

/**
 * Downloads and releases offline licences with the platform's DRM system, sending the licence
 * requests through the callback.
 */
public final class OfflineLicenseHelper<T extends ExoMediaCrypto> {

    private final UUID uuid;
    private final MediaDrm mediaDrm;
    private final MediaDrmCallback callback;
    private final HashMap<String, String> optionalKeyRequestParameters;

    public OfflineLicenseHelper(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
                                HashMap<String, String> optionalKeyRequestParameters) {
        this.uuid = uuid;
        // The cast makes any ExoMediaDrm other than FrameworkMediaDrm fail with
        // ClassCastException. ExoPlayer's helper works through the ExoMediaDrm interface and a
        // session manager instead.
        this.mediaDrm = ((FrameworkMediaDrm) mediaDrm).getMediaDrm();
        this.callback = callback;
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
    }

    /**
     * @return The key set id of the downloaded offline licence.
     */
    public synchronized byte[] downloadLicense(DrmInitData drmInitData) throws Exception {
        DrmInitData.SchemeData schemeData = drmInitData.get(uuid);
        if (schemeData == null) {
            throw new IllegalArgumentException("No scheme data for " + uuid);
        }
        byte[] sessionId = mediaDrm.openSession();
        try {
            MediaDrm.KeyRequest request = mediaDrm.getKeyRequest(sessionId, schemeData.data, schemeData.mimeType,
                    MediaDrm.KEY_TYPE_OFFLINE, optionalKeyRequestParameters);
            byte[] response = callback.executeKeyRequest(uuid, new ExoMediaDrm.KeyRequest(request.getData(), request.getDefaultUrl()));
            return mediaDrm.provideKeyResponse(sessionId, response);
        } finally {
            mediaDrm.closeSession(sessionId);
        }
    }

    public synchronized void releaseLicense(byte[] offlineLicenseKeySetId) throws Exception {
        MediaDrm.KeyRequest request = mediaDrm.getKeyRequest(offlineLicenseKeySetId, null, null,
                MediaDrm.KEY_TYPE_RELEASE, optionalKeyRequestParameters);
        byte[] response = callback.executeKeyRequest(uuid, new ExoMediaDrm.KeyRequest(request.getData(), request.getDefaultUrl()));
        mediaDrm.provideKeyResponse(offlineLicenseKeySetId, response);
    }

    public void release() {
        mediaDrm.close();
    }
}
