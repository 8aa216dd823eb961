package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;

/**
 * What an event dispatcher keeps per event type: listeners and processors alike.
 */
public interface EventHandlerInterface<E extends Event> {
}
