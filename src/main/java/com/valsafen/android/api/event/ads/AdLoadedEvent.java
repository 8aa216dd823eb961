package com.valsafen.android.api.event.ads;

/**
 * The "AdLoaded" ad event.
 */
public interface AdLoadedEvent extends SingleAdEvent<AdLoadedEvent> {
}
