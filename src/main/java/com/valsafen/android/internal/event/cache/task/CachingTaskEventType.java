package com.valsafen.android.internal.event.cache.task;

import com.valsafen.android.api.event.cache.task.CachingTaskEvent;
import com.valsafen.android.internal.cache.CachingTaskImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;

/**
 * The base event type class for CachingTask events.
 *
 * @param <E> concrete caching task event type
 */
public class CachingTaskEventType<E extends CachingTaskEvent<E>> extends SimpleEventType<E, CachingTaskImpl> {
    /**
     * The native name, factory and processor function name pass through unchanged, binding these
     * event types to CachingTaskImpl.
     */
    public CachingTaskEventType(String nativeEventName, EventFactory<E, CachingTaskImpl> factory, String jsProcessorFuncName) {
        super(nativeEventName, factory, jsProcessorFuncName);
    }
}
