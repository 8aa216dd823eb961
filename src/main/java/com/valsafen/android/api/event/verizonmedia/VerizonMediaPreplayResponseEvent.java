/*
 * Response event carrying the preplay answer as a VerizonMediaPreplayBaseResponse, which
 * getResponse marks NonNull and so always returns.
 */
package com.valsafen.android.api.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;

/**
 * The event that the Verizon Media preplay request was answered.
 */
public interface VerizonMediaPreplayResponseEvent extends VerizonMediaResponseEvent {
    @NonNull
    VerizonMediaPreplayBaseResponse getResponse();
}
