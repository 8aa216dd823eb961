package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * Builds the events of the Verizon Media ad break list.
 */
public interface VerizonMediaAdsEventFactory<E extends VerizonMediaAdBreakListEvent> extends EventFactory<E, AdBreakListImpl> {
}
