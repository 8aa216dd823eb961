/*
 * Registers the two caching task event types, progress and state change, in a registry typed on
 * CachingTaskEvent and CachingTask, each built from a name and a factory only. The name
 * "statechange" is also used by the cache's own type, but the two sit in separate registry
 * instances. Reading either constant or calling getRegistry registers both.
 */
package com.valsafen.android.api.event.cache.task;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.cache.task.CachingTaskProgressEventImpl;
import com.valsafen.android.internal.event.cache.task.CachingTaskStateChangeEventImpl;

/**
 * The event types of a caching task.
 */
public class CachingTaskEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<CachingTaskEvent, CachingTask> registry = new EventTypeRegistry<>();

    /**
     * This returns the shared registry instance, not a new one.
     */
    public static EventTypeRegistry<CachingTaskEvent, CachingTask> getRegistry() {
        return registry;
    }

    public static final EventType<CachingTaskProgressEvent> CACHING_TASK_PROGRESS = registry.register(
            new SimpleEventType<CachingTaskProgressEvent, CachingTask>("progress", CachingTaskProgressEventImpl.FACTORY));

    public static final EventType<CachingTaskStateChangeEvent> CACHING_TASK_STATE_CHANGE = registry.register(
            new SimpleEventType<CachingTaskStateChangeEvent, CachingTask>("statechange", CachingTaskStateChangeEventImpl.FACTORY));
}
