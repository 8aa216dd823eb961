package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdBreakEventImpl;
import com.valsafen.android.internal.verizonmedia.AdBreakImpl;

/**
 * VerizonMedia AdBreak event types.
 *
 * @hide
 */
public class VerizonMediaAdBreakEventTypes {

    /**
     * The identifiers of possible VerizonMedia AdBreak events.
     */
    public static class Identifiers {
        /**
         * Identifier of the 'AdBreakBegin' event type.
         */
        public static final String ADBREAK_BEGIN = "adbreakbegin";
        /**
         * Identifier of the 'AdBreakEnd' event type.
         */
        public static final String ADBREAK_END = "adbreakend";
        /**
         * Identifier of the 'AdBreakSkip' event type.
         */
        public static final String ADBREAK_SKIP = "adbreakskip";
        /**
         * Identifier of the 'UpdateAdBreak' event type.
         */
        public static final String UPDATE_ADBREAK = "updateadbreak";
    }

    /**
     * Declared before the event-type constants because their static initializers call register on
     * it; placed after them, it would still be null and class initialization would fail.
     */
    private static final EventTypeRegistry<VerizonMediaAdBreakEvent, AdBreakImpl> registry
            = new EventTypeRegistry<>();

    /**
     * Event Type for 'AdBreakBegin' event.
     */
    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_BEGIN =
            registry.register(
                    new SimpleEventType<>(
                            Identifiers.ADBREAK_BEGIN,
                            VerizonMediaAdBreakEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));
    /**
     * Event Type for 'AdBreakEnd' event.
     */
    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_END =
            registry.register(
                    new SimpleEventType<>(
                            Identifiers.ADBREAK_END,
                            VerizonMediaAdBreakEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));
    /**
     * Event Type for 'AdBreakSkip' event.
     */
    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_SKIP =
            registry.register(
                    new SimpleEventType<>(
                            Identifiers.ADBREAK_SKIP,
                            VerizonMediaAdBreakEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));
    /**
     * Event Type for 'UpdateAdBreak' event.
     */
    public static final EventType<VerizonMediaAdBreakEvent> UPDATE_ADBREAK =
            registry.register(
                    new SimpleEventType<>(
                            Identifiers.UPDATE_ADBREAK,
                            VerizonMediaAdBreakEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));

    /**
     * Returns the internal event-type registry.
     */
    public static EventTypeRegistry<VerizonMediaAdBreakEvent, AdBreakImpl> getRegistry() {
        // Returns the shared static registry itself, holding the four ad break types registered
        // when this class is initialized.
        return registry;
    }
}
