/*
 * Registers the two Chromecast event types, "error" and "statechange", in a registry typed on the
 * internal ChromecastImpl, each built from a name and a factory only. The constants ERROR and
 * STATECHANGE share names with player or cache ones, but they are separate objects in a separate
 * registry. Initialising the class registers both.
 */
package com.valsafen.android.api.event.chromecast;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.cast.chromecast.ChromecastImpl;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.chromecast.CastErrorEventImpl;
import com.valsafen.android.internal.event.chromecast.CastStateChangeEventImpl;

/**
 * The event types of the Chromecast API.
 */
public class ChromecastEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<ChromecastEvent, ChromecastImpl> registry = new EventTypeRegistry<>();

    /**
     * This returns the registry instance itself.
     */
    public static EventTypeRegistry<ChromecastEvent, ChromecastImpl> getRegistry() {
        return registry;
    }

    public static final EventType<CastErrorEvent> ERROR = registry.register(
            new SimpleEventType<CastErrorEvent, ChromecastImpl>("error", CastErrorEventImpl.FACTORY));

    public static final EventType<CastStateChangeEvent> STATECHANGE = registry.register(
            new SimpleEventType<CastStateChangeEvent, ChromecastImpl>("statechange", CastStateChangeEventImpl.FACTORY));
}
