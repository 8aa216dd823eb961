/*
 * Common base for caching task events. It adds nothing to BasicEvent except tying the event type
 * parameter to CachingTaskEvent.
 */
package com.valsafen.android.internal.event.cache.task;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.task.CachingTaskEvent;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

/**
 * Base class for all CachingTaskEvents
 */
public abstract class AbstractCachingTaskEvent<E extends CachingTaskEvent<E>> extends BasicEvent<E> implements CachingTaskEvent<E> {

    /**
     * Protected, so only subclasses build these events.
     */
    protected AbstractCachingTaskEvent(EventType<E> eventType, Date creationDate) {
        super(eventType, creationDate);
    }
}
