package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.Event;

/**
 * An event of the Verizon Media integration.
 */
public interface VerizonMediaEvent<E extends VerizonMediaEvent<E>> extends Event<E> {
}
