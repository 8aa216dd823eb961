package com.valsafen.android.api.event;

import androidx.annotation.NonNull;

import java.util.Date;

/**
 * An event raised by the player or one of its parts.
 *
 * @param <E> The kind of the event itself.
 */
public interface Event<E extends Event> {

    /**
     * @return The time at which the event was raised.
     */
    @NonNull
    Date getDate();

    /**
     * @return The type of the event.
     */
    @NonNull
    EventType<E> getType();
}
