package com.valsafen.android.api.verizonmedia.reponses;

/**
 * The preplay response of a live Verizon Media source.
 */
public interface VerizonMediaPreplayLiveResponse extends VerizonMediaPreplayBaseResponse {
}
