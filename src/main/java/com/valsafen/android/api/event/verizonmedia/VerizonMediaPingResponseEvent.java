/*
 * Response event whose ping answer is given as a plain string.
 */
package com.valsafen.android.api.event.verizonmedia;

/**
 * The event that a Verizon Media ping was answered.
 */
public interface VerizonMediaPingResponseEvent extends VerizonMediaResponseEvent {
    String getResponse();
}
