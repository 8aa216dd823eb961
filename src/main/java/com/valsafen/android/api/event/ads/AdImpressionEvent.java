package com.valsafen.android.api.event.ads;

/**
 * The "AdImpression" ad event.
 */
public interface AdImpressionEvent extends SingleAdEvent<AdImpressionEvent> {
}
