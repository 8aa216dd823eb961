package com.valsafen.android.api.event.ads;

/**
 * The "AdBreakBegin" ad event.
 */
public interface AdBreakBeginEvent extends AdBreakEvent<AdBreakBeginEvent> {
}
