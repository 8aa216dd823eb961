package com.valsafen.android.api.verizonmedia.reponses;

/**
 * The asset info a Verizon Media source is answered with.
 */
public interface VerizonMediaAssetInfoResponse {
}
