// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.drm;

/**
 * The player SDK's DRM session manager: with a service certificate and an online or offline
 * mode.
 */
public interface TheoDrmSessionManager extends DrmSessionManager<FrameworkMediaCrypto> {
    void setServiceCertificate(byte[] certificate);

    /**
     * @param mode      How licences are used (online, or an offline licence to query, download or release).
     * @param offlineLicenseKeySetId The key set id of the offline licence, if any.
     */
    void setMode(int mode, byte[] offlineLicenseKeySetId);
}
