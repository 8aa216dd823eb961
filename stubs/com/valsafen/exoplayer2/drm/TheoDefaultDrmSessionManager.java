// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.drm;

import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.UUID;

/**
 * A Widevine session manager that asks the given callback for its licences.
 */
public class TheoDefaultDrmSessionManager implements TheoDrmSessionManager {

    private final UUID uuid;
    private final MediaDrmCallback callback;
    private final boolean multiSession;
    @Nullable
    private byte[] serviceCertificate;
    private int mode;
    @Nullable
    private byte[] offlineLicenseKeySetId;

    private TheoDefaultDrmSessionManager(UUID uuid, MediaDrmCallback callback, boolean multiSession) {
        this.uuid = uuid;
        this.callback = callback;
        this.multiSession = multiSession;
    }

    public static TheoDefaultDrmSessionManager newWidevineInstance(MediaDrmCallback callback,
                                                                   @Nullable HashMap<String, String> optionalKeyRequestParameters,
                                                                   @Nullable Handler eventHandler,
                                                                   @Nullable EventListener eventListener)
            throws UnsupportedDrmException {
        return new TheoDefaultDrmSessionManager(com.valsafen.exoplayer2.C.WIDEVINE_UUID, callback, false);
    }

    /**
     * Like newWidevineInstance, with one session per key rather than one shared session.
     */
    public static TheoDefaultDrmSessionManager newWidevineMultiSessionInstance(MediaDrmCallback callback,
                                                                               @Nullable HashMap<String, String> optionalKeyRequestParameters,
                                                                               @Nullable Handler eventHandler,
                                                                               @Nullable EventListener eventListener)
            throws UnsupportedDrmException {
        return new TheoDefaultDrmSessionManager(com.valsafen.exoplayer2.C.WIDEVINE_UUID, callback, true);
    }

    @Override
    public void setServiceCertificate(byte[] certificate) {
        this.serviceCertificate = certificate;
    }

    @Override
    public void setMode(int mode, byte[] offlineLicenseKeySetId) {
        this.mode = mode;
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    }

    /**
     * Told of the keys a session loads.
     */
    public interface EventListener {
        void onDrmKeysLoaded();

        void onDrmSessionManagerError(Exception e);
    }
}
