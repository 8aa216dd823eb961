package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * Builds the events of a Verizon Media ad list.
 */
public interface VerizonMediaAdListEventFactory<E extends VerizonMediaAdListEvent> extends EventFactory<E, AdListImpl> {
}
