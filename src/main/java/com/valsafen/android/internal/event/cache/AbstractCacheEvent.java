package com.valsafen.android.internal.event.cache;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.CacheEvent;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

/**
 * The base class of {@link CacheEvent}.
 *
 * @param <E> the concrete cache event type
 */
public abstract class AbstractCacheEvent<E extends CacheEvent<E>> extends BasicEvent<E> implements CacheEvent<E> {

    /**
     * Concrete cache events are built through this constructor, so the event type and creation
     * date are handed straight to the shared event base.
     */
    public AbstractCacheEvent(final EventType<E> eventType, final Date creationDate) {
        super(eventType, creationDate);
    }
}
