package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

/**
 * Processors run before plain listeners and also get the raw JSON.
 */
public interface EventProcessor<E extends Event> extends EventHandlerInterface<E> {
    /**
     * Called when an event is dispatched.
     *
     * @param event The type-specific event class for the event being handled. Describes the type, name and other aspects of the event.
     * @param jsonWrapper A wrapper for the JSON description of the event
     */
    void handle(E event, JsonObjectWrapper jsonWrapper);
}
