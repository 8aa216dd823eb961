package com.valsafen.android.api.event.ads;

/**
 * The "AdMidpoint" ad event.
 */
public interface AdMidpointEvent extends SingleAdEvent<AdMidpointEvent> {
}
