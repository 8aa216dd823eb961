package com.valsafen.android.api.event;

import com.valsafen.android.internal.event.EventHandlerInterface;

/**
 * Listens to the events of one type.
 *
 * @param <E> The kind of event handled.
 */
public interface EventListener<E extends Event> extends EventHandlerInterface<E> {

    /**
     * Called for every event of the type the listener was added for.
     *
     * @param event The event.
     */
    void handleEvent(E event);
}
