package com.valsafen.android.api.event;

/**
 * The type of an event, identified by its name.
 *
 * @param <E> The kind of event of this type.
 */
public interface EventType<E extends Event> {

    /**
     * @return The name of the event, as raised by the web player.
     */
    String getName();
}
