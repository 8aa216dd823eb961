/*
 * Groups the handlers registered on one dispatcher by event type, and keeps that dispatcher so
 * events built for it can carry it. The JavaScript event dispatcher holds one instance per
 * dispatcher reference and per handler kind.
 */
package com.valsafen.android.internal.event;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class DispatcherListeners<E extends Event, EL extends EventHandlerInterface> {
    /**
     * Keys are matched through the type's equals and hashCode. A key stays after its list empties,
     * which is what lets getType keep resolving that type's name.
     */
    private final Map<EventType, CopyOnWriteArrayList<EL>> listeners = new HashMap<>();
    private final InternalEventDispatcher<? super E> dispatcher;

    public DispatcherListeners(InternalEventDispatcher<? super E> dispatcher){
        this.dispatcher = dispatcher;
    }

    public void addListener(EventType<E> eventType, EL listener) {
        if(!hasListeners(eventType)) {
            this.listeners.put(eventType, new CopyOnWriteArrayList<>());
        }
        this.listeners.get(eventType).add(listener);
    }

    public InternalEventDispatcher<? super E> getDispatcher(){
        return dispatcher;
    }

    @NonNull
    public List<EL> getListenersCopy(EventType<E> type) {
        List<EL> elList = this.listeners.get(type);
        // Returns a fresh list, empty for an unknown type, so callers can iterate while handlers
        // are added or removed.
        return elList == null ? new ArrayList<>() : new ArrayList<>(elList);
    }

    /**
     * Linear scan by name over every type that ever had a handler added; returns null if none
     * matches.
     */
    public EventType<E> getType(String eventName) {
        for (EventType type : this.listeners.keySet()) {
            if (type.getName().equals(eventName)) {
                return type;
            }
        }
        return null;
    }

    public <E extends Event> boolean hasListeners(EventType<E> type) {
        return this.listeners.get(type) != null && !this.listeners.get(type).isEmpty();
    }

    public void removeListener(EventType<E> eventType, EL listener) {
        List<EL> eventListeners = this.listeners.get(eventType);
        if(eventListeners != null) {
            eventListeners.remove(listener);
        }
    }
}
