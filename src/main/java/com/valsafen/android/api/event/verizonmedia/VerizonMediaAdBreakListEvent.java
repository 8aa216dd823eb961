/*
 * Verizon Media event raised on the ad break list about one ad break it concerns.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;

/**
 * An event of the Verizon Media ad break list.
 */
public interface VerizonMediaAdBreakListEvent extends VerizonMediaEvent {
    VerizonMediaAdBreak getAdBreak();
}
