/*
 * Gives the ad breaks by index and by iteration and dispatches list events to listeners alongside
 * that read access.
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;

/**
 * The ad breaks of a Verizon Media source.
 */
public interface VerizonMediaAdBreakList extends EventDispatcher<VerizonMediaAdBreakListEvent>, Iterable<VerizonMediaAdBreak> {
    VerizonMediaAdBreak getItem(int index);

    int length();
}
