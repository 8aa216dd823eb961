/*
 * Registers the single cache event type, "statechange", in a registry typed on CacheEvent and
 * Cache. Unlike the plain types, it passes CacheStateChangeEventImpl's JS processor function along
 * with its factory. Reading the constant or calling getRegistry initialises the class and fills
 * the registry.
 */
package com.valsafen.android.api.event.cache;

import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.cache.CacheStateChangeEventImpl;

/**
 * The event types of the cache.
 */
public class CacheEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<CacheEvent, Cache> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<CacheEvent, Cache> getRegistry() {
        return registry;
    }

    public static final EventType<CacheStateChangeEvent> CACHE_STATE_CHANGE = registry.register(
            new SimpleEventType<CacheStateChangeEvent, Cache>("statechange", CacheStateChangeEventImpl.FACTORY, CacheStateChangeEventImpl.JS_PROCESSOR_FUNC));
}
