/*
 * Base for ad events tied to one ad. It stores the Ad given to its constructor and returns it from
 * getAd, adding that field to the type and date held by AdEventBase.
 */
package com.valsafen.android.internal.event.ads;

import androidx.annotation.Nullable;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdEvent;
import com.valsafen.android.api.event.ads.SingleAdEvent;

import java.util.Date;

public class SingleAdEventBase<E extends AdEvent<E>> extends AdEventBase<E> implements SingleAdEvent<E> {
    private final Ad ad;

    public SingleAdEventBase(EventType<E> type, Date eventDate, Ad ad) {
        super(type, eventDate);
        this.ad = ad;
    }

    /**
     * Marked nullable because subclasses may pass no ad, as the error event can when its payload
     * lacks an "ad" object.
     */
    @Nullable
    @Override
    public Ad getAd() {
        return ad;
    }
}
