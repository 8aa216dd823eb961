/*
 * Groups all ad breaks of a source, the current break and its ads, and a skip action.
 */
package com.valsafen.android.api.verizonmedia.ads;

/**
 * The ads of a Verizon Media source.
 */
public interface VerizonMediaAds {
    VerizonMediaAdBreakList getAdBreaks();

    VerizonMediaAdBreak getCurrentAdBreak();

    VerizonMediaAdList getCurrentAds();

    void skip();
}
