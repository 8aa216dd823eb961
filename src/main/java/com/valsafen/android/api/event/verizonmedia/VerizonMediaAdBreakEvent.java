/*
 * Verizon Media event tied to one ad break; getAdBreak is marked NonNull, so implementations must
 * return one.
 */
package com.valsafen.android.api.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;

/**
 * An event of a Verizon Media ad break.
 */
public interface VerizonMediaAdBreakEvent extends VerizonMediaEvent {
    @NonNull
    VerizonMediaAdBreak getAdBreak();
}
