/*
 * Carries the FairPlay certificate URL and the Widevine and PlayReady license URLs, any of which
 * may be null. Two instances are equal only when all three URLs match, and a null matches only
 * another null. hashCode combines the same three values.
 */
package com.valsafen.android.internal.verizonmedia.responses;

import androidx.annotation.Nullable;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaResponseDrm;

import java.util.Objects;

public class ResponseDrmImpl implements VerizonMediaResponseDrm {
    /**
     * Fairplay certificate URL, may be null.
     */
    private String fairplayCertificateURL;
    /**
     * Widevine license URL, may be null.
     */
    private String widevineLicenseURL;
    /**
     * PlayReady license URL, may be null.
     */
    private String playreadyLicenseURL;

    /**
     * The arguments are positional in the order FairPlay, Widevine, PlayReady, while the getters
     * are declared in a different order, so callers must match this order exactly.
     */
    public ResponseDrmImpl(String fairplayCertificateURL, String widevineLicenseURL, String playreadyLicenseURL) {
        this.fairplayCertificateURL = fairplayCertificateURL;
        this.widevineLicenseURL = widevineLicenseURL;
        this.playreadyLicenseURL = playreadyLicenseURL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResponseDrmImpl that = (ResponseDrmImpl) o;
        // Because Objects.equals is used, an instance with no Widevine URL equals another only if
        // that one also has none and the remaining URLs match.
        return Objects.equals(fairplayCertificateURL, that.fairplayCertificateURL) &&
                Objects.equals(widevineLicenseURL, that.widevineLicenseURL) &&
                Objects.equals(playreadyLicenseURL, that.playreadyLicenseURL);
    }

    @Override
    @Nullable
    public String getFairplayCertificateUrl() {
        return fairplayCertificateURL;
    }

    @Override
    @Nullable
    public String getPlayreadyLicenseUrl() {
        return playreadyLicenseURL;
    }

    @Override
    @Nullable
    public String getWidevineLicenseUrl() {
        return widevineLicenseURL;
    }

    @Override
    public int hashCode() {
        // Covers the same three fields as equals, so equal instances hash the same whichever URLs
        // are null.
        return Objects.hash(fairplayCertificateURL, widevineLicenseURL, playreadyLicenseURL);
    }
}
