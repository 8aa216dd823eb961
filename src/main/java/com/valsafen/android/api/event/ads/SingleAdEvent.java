/*
 * The base for ad events about one ad, where the ad may be absent and so is nullable.
 */
package com.valsafen.android.api.event.ads;

import androidx.annotation.Nullable;

import com.valsafen.android.api.ads.Ad;

/**
 * An ad event about one ad.
 */
public interface SingleAdEvent<E extends AdEvent<E>> extends AdEvent<E> {
    @Nullable Ad getAd();
}
