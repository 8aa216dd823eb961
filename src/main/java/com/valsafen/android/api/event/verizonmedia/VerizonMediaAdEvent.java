/*
 * Verizon Media event about a single ad, which it exposes through getAd.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;

/**
 * An event of a Verizon Media ad.
 */
public interface VerizonMediaAdEvent extends VerizonMediaEvent {
    VerizonMediaAd getAd();
}
