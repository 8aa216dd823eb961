/*
 * Response event whose error is given only as a plain string.
 */
package com.valsafen.android.api.event.verizonmedia;

/**
 * The event that a Verizon Media ping failed.
 */
public interface VerizonMediaPingErrorEvent extends VerizonMediaResponseEvent {
    String getError();
}
