/*
 * Gives the ads of one break by index and by iteration and dispatches list events to its
 * listeners.
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;

/**
 * The ads of a Verizon Media ad break.
 */
public interface VerizonMediaAdList extends EventDispatcher<VerizonMediaAdListEvent>, Iterable<VerizonMediaAd> {
    VerizonMediaAd getItem(int index);

    int length();
}
