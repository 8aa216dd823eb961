package com.valsafen.android.api.event.ads;

/**
 * The "AdEnd" ad event.
 */
public interface AdEndEvent extends SingleAdEvent<AdEndEvent> {
}
