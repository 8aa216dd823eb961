package com.valsafen.android.api.event.verizonmedia;

/**
 * An event of the Verizon Media integration about a response of its servers.
 */
public interface VerizonMediaResponseEvent<E extends VerizonMediaEvent<E>> extends VerizonMediaEvent<E> {
}
