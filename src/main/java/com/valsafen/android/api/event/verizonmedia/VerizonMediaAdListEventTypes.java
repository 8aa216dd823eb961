package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdListEventImpl;
import com.valsafen.android.internal.verizonmedia.AdListImpl;

/**
 * VerizonMedia AdList event types.
 *
 * @hide
 */
public class VerizonMediaAdListEventTypes {

    /**
     * The identifiers of possible VerizonMedia AdList list events.
     */
    public static class Identifiers {
        /**
         * Identifier of the 'RemoveAd' event type.
         */
        public static final String REMOVE_AD = "removead";
    }

    /**
     * Must come before REMOVE_AD, whose initializer registers into it during static
     * initialization.
     */
    private static final EventTypeRegistry<VerizonMediaAdListEvent, AdListImpl> registry
            = new EventTypeRegistry<>();

    /**
     * Event Type for 'RemoveAd' event.
     */
    public static final EventType<VerizonMediaAdListEvent> REMOVE_AD =
            registry.register(
                    new SimpleEventType<VerizonMediaAdListEvent, AdListImpl>(
                            Identifiers.REMOVE_AD,
                            VerizonMediaAdListEventImpl.FACTORY,
                            "verizonMediaAndroidClient.removeAdProcessor"));

    /**
     * Returns the internal event-type registry.
     */
    public static EventTypeRegistry<VerizonMediaAdListEvent, AdListImpl> getRegistry() {
        // Returns the shared registry, which holds only REMOVE_AD, the one type registered with
        // the remove-ad processor name rather than the empty one.
        return registry;
    }
}
