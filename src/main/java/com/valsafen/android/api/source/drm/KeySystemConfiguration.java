/*
 * Holds a key system's licence URL, optional service certificate and licence type; since the
 * constructor is private, it is made only through its Builder. The URL is the one required Builder
 * argument, and certificate and licence type default to null.
 */
package com.valsafen.android.api.source.drm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The configuration of one key system (e.g. Widevine): where licences are acquired.
 */
public class KeySystemConfiguration {

    /**
     * Not annotated, but always set from the Builder's constructor argument, which is marked
     * non-null.
     */
    private final String licenseAcquisitionURL;
    @Nullable
    private final byte[] certificate;
    @Nullable
    private final LicenseType licenseType;

    private KeySystemConfiguration(String licenseAcquisitionURL, @Nullable byte[] certificate, @Nullable LicenseType licenseType) {
        this.licenseAcquisitionURL = licenseAcquisitionURL;
        // The array is stored by reference and getCertificate returns that same reference, so
        // changes to the array after build show in the configuration.
        this.certificate = certificate;
        this.licenseType = licenseType;
    }

    /**
     * @return The URL of the licence server.
     */
    public String getLicenseAcquisitionURL() {
        return licenseAcquisitionURL;
    }

    /**
     * @return The service certificate, or null when none was given.
     */
    @Nullable
    public byte[] getCertificate() {
        return certificate;
    }

    @Nullable
    public LicenseType getLicenseType() {
        return licenseType;
    }

    public static class Builder {
        private final String licenseAcquisitionURL;
        private byte[] certificate;
        private LicenseType licenseType;

        public Builder(@NonNull String licenseAcquisitionURL) {
            this.licenseAcquisitionURL = licenseAcquisitionURL;
        }

        @NonNull
        public Builder certificate(@Nullable byte[] certificate) {
            this.certificate = certificate;
            return this;
        }

        @NonNull
        public Builder licenseType(@Nullable LicenseType licenseType) {
            this.licenseType = licenseType;
            return this;
        }

        @NonNull
        public KeySystemConfiguration build() {
            // Each call makes a new configuration from the builder's current values, so one
            // builder can be reused.
            return new KeySystemConfiguration(licenseAcquisitionURL, certificate, licenseType);
        }
    }
}
