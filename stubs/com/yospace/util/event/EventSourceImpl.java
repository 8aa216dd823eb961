// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.util.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gives each notified payload to every listener.
 */
public class EventSourceImpl<T> implements EventSource<T> {
    private final CopyOnWriteArrayList<EventListener<T>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(EventListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener<T> listener) {
        listeners.remove(listener);
    }

    public void notify(T payload) {
        Event<T> event = new Event<>(payload);
        for (EventListener<T> listener : listeners) {
            listener.handle(event);
        }
    }
}
