/*
 * The base for ad events about a whole ad break, which every such event must supply as non-null.
 */
package com.valsafen.android.api.event.ads;

import androidx.annotation.NonNull;

import com.valsafen.android.api.ads.AdBreak;

/**
 * An ad event about an ad break.
 */
public interface AdBreakEvent<E extends AdBreakEvent<E>> extends AdEvent<E> {
    @NonNull AdBreak getAdBreak();
}
