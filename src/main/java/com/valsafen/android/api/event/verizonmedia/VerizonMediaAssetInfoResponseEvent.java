/*
 * Response event whose payload is the Verizon Media asset info, returned typed rather than as a
 * raw string.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;

/**
 * The event that the Verizon Media asset info arrived.
 */
public interface VerizonMediaAssetInfoResponseEvent extends VerizonMediaResponseEvent {
    VerizonMediaAssetInfoResponse getResponse();
}
