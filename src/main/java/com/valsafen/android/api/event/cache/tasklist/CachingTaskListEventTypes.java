/*
 * Registers the add-task and remove-task types in a registry typed on the internal
 * CachingTaskListImpl instead of a public interface. Both types share one JS processor function
 * from CachingTaskListEventBase and differ only in name and factory. The constants are typed as
 * the public event interfaces, so listeners only ever see AddTaskEvent and RemoveTaskEvent.
 */
package com.valsafen.android.api.event.cache.tasklist;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.cache.CachingTaskListImpl;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.cache.tasklist.AddTaskEventImpl;
import com.valsafen.android.internal.event.cache.tasklist.CachingTaskListEventBase;
import com.valsafen.android.internal.event.cache.tasklist.RemoveTaskEventImpl;

/**
 * The event types of the list of caching tasks.
 */
public class CachingTaskListEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<CachingTaskListEvent, CachingTaskListImpl> registry = new EventTypeRegistry<>();

    /**
     * This returns the registry instance itself, not a copy.
     */
    public static EventTypeRegistry<CachingTaskListEvent, CachingTaskListImpl> getRegistry() {
        return registry;
    }

    public static final EventType<AddTaskEvent> ADD_TASK = registry.register(
            new SimpleEventType<AddTaskEvent, CachingTaskListImpl>("addtask", AddTaskEventImpl.FACTORY, CachingTaskListEventBase.JS_PROCESSOR_FUNC));

    public static final EventType<RemoveTaskEvent> REMOVE_TASK = registry.register(
            new SimpleEventType<RemoveTaskEvent, CachingTaskListImpl>("removetask", RemoveTaskEventImpl.FACTORY, CachingTaskListEventBase.JS_PROCESSOR_FUNC));
}
