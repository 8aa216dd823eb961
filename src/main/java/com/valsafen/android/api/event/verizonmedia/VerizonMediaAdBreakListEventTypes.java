package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdBreakListEventImpl;
import com.valsafen.android.internal.verizonmedia.AdBreakListImpl;

/**
 * VerizonMedia AdBreakList event types.
 *
 * @hide
 */
public class VerizonMediaAdBreakListEventTypes {

    /**
     * The identifiers of possible VerizonMedia AdBreak list events.
     */
    public static class Identifiers {
        /**
         * Identifier of the 'AddAdBreak' event type.
         */
        public static final String ADD_ADBREAK = "addadbreak";
        /**
         * Identifier of the 'RemoveAdBreak' event type.
         */
        public static final String REMOVE_ADBREAK = "removeadbreak";
    }

    /**
     * Must be initialized before ADD_ADBREAK and REMOVE_ADBREAK, whose initializers register into
     * it in textual order.
     */
    private static final EventTypeRegistry<VerizonMediaAdBreakListEvent, AdBreakListImpl> registry
            = new EventTypeRegistry<>();

    /**
     * Event Type for 'AddAdBreak' event.
     */
    public static final EventType<VerizonMediaAdBreakListEvent> ADD_ADBREAK =
            registry.register(
                    new SimpleEventType<VerizonMediaAdBreakListEvent, AdBreakListImpl>(
                            Identifiers.ADD_ADBREAK,
                            VerizonMediaAdBreakListEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));

    /**
     * Event Type for 'RemoveAdBreak' event.
     */
    public static final EventType<VerizonMediaAdBreakListEvent> REMOVE_ADBREAK =
            registry.register(
                    new SimpleEventType<VerizonMediaAdBreakListEvent, AdBreakListImpl>(
                            Identifiers.REMOVE_ADBREAK,
                            VerizonMediaAdBreakListEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));

    /**
     * Returns the internal event-type registry.
     */
    public static EventTypeRegistry<VerizonMediaAdBreakListEvent, AdBreakListImpl> getRegistry() {
        // Returns the same static instance on every call; it holds the add and remove types once
        // this class is initialized.
        return registry;
    }
}
