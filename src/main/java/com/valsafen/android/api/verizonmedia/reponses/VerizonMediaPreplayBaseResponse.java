/*
 * Holds the fields that live and VOD preplay responses share: play URL, prefix, sid, response type
 * and DRM URLs.
 */
package com.valsafen.android.api.verizonmedia.reponses;

/**
 * The preplay response of a Verizon Media source.
 */
public interface VerizonMediaPreplayBaseResponse {
    String getPlayURL();

    String getPrefix();

    String getSid();

    VerizonMediaPreplayResponseType getVerizonMediaPreplayResponseType();

    VerizonMediaResponseDrm getVerizonMediaResponseDrm();
}
