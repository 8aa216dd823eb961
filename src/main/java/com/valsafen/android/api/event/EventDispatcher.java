package com.valsafen.android.api.event;

/**
 * An object that raises events to which listeners can be added.
 *
 * @param <E> The kind of events raised.
 */
public interface EventDispatcher<E extends Event> {

    /**
     * Adds a listener for the events of the given type.
     */
    <T extends E> void addEventListener(EventType<T> eventType, EventListener<? super T> listener);

    /**
     * Removes a listener that was added for the given type.
     */
    <T extends E> void removeEventListener(EventType<T> eventType, EventListener<? super T> listener);
}
