/*
 * Abstract root of every ad event in this package, with no state of its own. It passes the type
 * and date to BasicEvent and binds the class to the AdEvent interface.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdEvent;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

public abstract class AdEventBase<E extends AdEvent<E>> extends BasicEvent<E> implements AdEvent<E> {
    public AdEventBase(EventType<E> type, Date eventDate) {
        super(type, eventDate);
    }
}
