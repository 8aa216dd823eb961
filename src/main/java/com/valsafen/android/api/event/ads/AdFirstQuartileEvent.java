package com.valsafen.android.api.event.ads;

/**
 * The "AdFirstQuartile" ad event.
 */
public interface AdFirstQuartileEvent extends SingleAdEvent<AdFirstQuartileEvent> {
}
