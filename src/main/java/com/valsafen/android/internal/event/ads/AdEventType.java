/*
 * Event type for ad events whose factories receive an AdsImpl as their context object. It only
 * fixes that context type and passes the event name and factory to SimpleEventType.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.event.ads.AdEvent;
import com.valsafen.android.internal.ads.AdsImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;

public class AdEventType<E extends AdEvent<E>> extends SimpleEventType<E, AdsImpl> {
    public AdEventType(String eventName, EventFactory<E, AdsImpl> eventFactory) {
        super(eventName, eventFactory);
    }
}
