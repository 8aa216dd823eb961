/*
 * Cache state change event built from JSON event data. FACTORY reads only the creation date from
 * the data, through DateUtils.extractEventDate. It ignores the script executor and the cache it is
 * given, so the event carries nothing beyond its type and date.
 */
package com.valsafen.android.internal.event.cache;

import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.CacheStateChangeEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

/**
 * Implementation for {@link CacheStateChangeEvent}
 */
public class CacheStateChangeEventImpl extends AbstractCacheEvent<CacheStateChangeEvent> implements CacheStateChangeEvent {

    /**
     * Reference to the JavaScript processor for this event. CacheEventType accepts a reference
     * like this as the third argument of its constructor.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.cache_StateChangeEvent_processor";

    public static final EventFactory<CacheStateChangeEvent, Cache> FACTORY = new EventFactory<CacheStateChangeEvent, Cache>() {
        @Override
        public CacheStateChangeEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType eventType, JSONObject data, Cache cache) {
            return new CacheStateChangeEventImpl(eventType, DateUtils.extractEventDate(data));
        }
    };

    /**
     * Private, so only code inside this class, in practice FACTORY, can create instances.
     */
    private CacheStateChangeEventImpl(EventType<CacheStateChangeEvent> eventType, Date creationDate) {
        super(eventType, creationDate);
    }
}
