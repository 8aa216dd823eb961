/*
 * Maps event names to registered event types, so a name can be turned back into the same type
 * instance.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;

import java.util.HashMap;
import java.util.Map;

public class EventTypeRegistry<E extends Event, D extends EventDispatcher> {

    private Map<String, SimpleEventType<? extends E, D>> eventTypes = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends E> SimpleEventType<T,D> from(String name) {
        SimpleEventType<T,D> type = (SimpleEventType<T,D>) this.eventTypes.get(name);
        if (type != null) {
            return type;
        } else {
            throw new IllegalArgumentException("No EventTypes found for name [" + name + "]");
        }
    }

    public <T extends E> EventType<T> register(SimpleEventType<T,D> type) {
        // A type whose name is already registered replaces the earlier one.
        this.eventTypes.put(type.getName(), type);
        return type;
    }

}
