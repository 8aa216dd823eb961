package com.valsafen.android.api.event.ads;

/**
 * The "AdBreakEnd" ad event.
 */
public interface AdBreakEndEvent extends AdBreakEvent<AdBreakEndEvent> {
}
