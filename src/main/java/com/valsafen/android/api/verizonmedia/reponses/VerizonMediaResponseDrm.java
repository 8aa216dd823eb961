/*
 * Gives one URL per DRM system: FairPlay certificate, PlayReady licence and Widevine licence.
 */
package com.valsafen.android.api.verizonmedia.reponses;

/**
 * The DRM licence URLs of a Verizon Media preplay response.
 */
public interface VerizonMediaResponseDrm {
    String getFairplayCertificateUrl();

    String getPlayreadyLicenseUrl();

    String getWidevineLicenseUrl();
}
