package com.valsafen.android.api.event.ads;

/**
 * The "AdBegin" ad event.
 */
public interface AdBeginEvent extends SingleAdEvent<AdBeginEvent> {
}
