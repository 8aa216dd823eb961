package com.valsafen.android.internal.event.cache;

import com.valsafen.android.api.event.cache.CacheEvent;
import com.valsafen.android.internal.cache.CacheImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;

/**
 * The base event type class for Cache events.
 *
 * @param <E> concrete cache event type
 */
public class CacheEventType<E extends CacheEvent<E>> extends SimpleEventType<E, CacheImpl> {

    /**
     * The native event name, factory and processor reference are passed through unchanged, and
     * events built for this type are bound to CacheImpl.
     */
    public CacheEventType(final String nativeEventName, final EventFactory<E, CacheImpl> factory, final String processorFuncRef) {
        super(nativeEventName, factory, processorFuncRef);
    }
}
