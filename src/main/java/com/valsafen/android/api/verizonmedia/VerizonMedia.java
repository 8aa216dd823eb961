/*
 * Lets callers listen for Verizon Media response events and reach the ads of the current source
 * through getAds.
 */
package com.valsafen.android.api.verizonmedia;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaResponseEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAds;

/**
 * The Verizon Media integration of the player.
 */
public interface VerizonMedia extends EventDispatcher<VerizonMediaResponseEvent> {
    VerizonMediaAds getAds();
}
