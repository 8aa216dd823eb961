package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * Builds the events of a Verizon Media ad break.
 */
public interface VerizonMediaAdBreakEventFactory<E extends VerizonMediaAdBreakEvent> extends EventFactory<E, AdBreakImpl> {
}
