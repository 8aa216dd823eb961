/*
 * Shared base for ad-break events. It stores the AdBreak handed to its constructor and returns it
 * from getAdBreak, adding only that field to the type and date kept by AdEventBase.
 */
package com.valsafen.android.internal.event.ads;

import androidx.annotation.NonNull;

import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdBreakEvent;

import java.util.Date;

public class AdBreakEventBase<E extends AdBreakEvent<E>> extends AdEventBase<E> implements AdBreakEvent<E> {
    private final AdBreak adBreak;

    public AdBreakEventBase(EventType<E> type, Date eventDate, AdBreak adBreak) {
        super(type, eventDate);
        this.adBreak = adBreak;
    }

    /**
     * Declared non-null, but the constructor stores its argument unchecked, so callers must pass a
     * real break.
     */
    @NonNull
    @Override
    public AdBreak getAdBreak() {
        return adBreak;
    }
}
