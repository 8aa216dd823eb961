package com.valsafen.android.api.event.ads;

/**
 * The "AdThirdQuartile" ad event.
 */
public interface AdThirdQuartileEvent extends SingleAdEvent<AdThirdQuartileEvent> {
}
