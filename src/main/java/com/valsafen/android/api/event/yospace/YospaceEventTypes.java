/*
 * Defines the Yospace session-changed event type by registering a SimpleEventType, built from a
 * name and its implementation's factory, in a static registry that getRegistry exposes.
 */
package com.valsafen.android.api.event.yospace;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.yospace.SessionChangedEventImpl;

import yospace.YospaceIntegration;

public class YospaceEventTypes {

    /**
     * Declared before SESSIONCHANGED so that it is already set when register runs during static
     * initialisation.
     */
    private static final EventTypeRegistry<YospaceEvent, YospaceIntegration> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<YospaceEvent, YospaceIntegration> getRegistry() {
        return registry;
    }

    public static final EventType<SessionChangedEvent> SESSIONCHANGED = registry.register(
        new SimpleEventType<>(
            "sessionchanged",
            SessionChangedEventImpl.FACTORY));
}
