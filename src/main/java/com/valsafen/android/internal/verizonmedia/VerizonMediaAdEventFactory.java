package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * Builds the events of a Verizon Media ad.
 */
public interface VerizonMediaAdEventFactory<E extends VerizonMediaAdEvent> extends EventFactory<E, AdImpl> {
}
