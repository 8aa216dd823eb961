package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdEventImpl;
import com.valsafen.android.internal.verizonmedia.AdImpl;

/**
 * VerizonMedia Ad event types.
 *
 * @hide
 */
public class VerizonMediaAdEventTypes {

    /**
     * The identifiers of possible VerizonMedia Ad events.
     */
    public static class Identifiers {

        /**
         * Identifier of the 'AdBegin' event type.
         */
        public static final String AD_BEGIN = "adbegin";
        /**
         * Identifier of the 'AdEnd' event type.
         */
        public static final String AD_END = "adend";
        /**
         * Identifier of the 'AdFirstQuartile' event type.
         */
        public static final String AD_FIRST_QUARTILE = "adfirstquartile";
        /**
         * Identifier of the 'AdMidPoint' event type.
         */
        public static final String AD_MIDPOINT = "admidpoint";
        /**
         * Identifier of the 'AdThirdQuartile' event type.
         */
        public static final String AD_THIRD_QUARTILE = "adthirdquartile";
        /**
         * Identifier of the 'AdComplete' event type.
         */
        public static final String AD_COMPLETE = "adcomplete";
    }

    /**
     * Static initializers run top to bottom, so this registry has to come first; every constant
     * below registers into it.
     */
    private static final EventTypeRegistry<VerizonMediaAdEvent, AdImpl> registry
            = new EventTypeRegistry<>();

    /**
     * Event Type for 'AdBegin' event.
     */
    public static final EventType<VerizonMediaAdEvent> AD_BEGIN =
            registry.register(
                    new SimpleEventType<>(
                            Identifiers.AD_BEGIN,
                            VerizonMediaAdEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));

    /**
     * Event Type for 'AdEnd' event.
     */
    public static final EventType<VerizonMediaAdEvent> AD_END =
            registry.register(
                    new SimpleEventType<>(
                            Identifiers.AD_END,
                            VerizonMediaAdEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));

    /**
     * Event Type for 'AdFirstQuartile' event.
     */
    public static final EventType<VerizonMediaAdEvent> AD_FIRST_QUARTILE =
            registry.register(
                    new SimpleEventType<>(
                            Identifiers.AD_FIRST_QUARTILE,
                            VerizonMediaAdEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));

    /**
     * Event Type for 'AdMidPoint' event.
     */
    public static final EventType<VerizonMediaAdEvent> AD_MIDPOINT =
            registry.register(
                    new SimpleEventType<>(
                            Identifiers.AD_MIDPOINT,
                            VerizonMediaAdEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));

    /**
     * Event Type for 'AdThirdQuartile' event.
     */
    public static final EventType<VerizonMediaAdEvent> AD_THIRD_QUARTILE =
            registry.register(
                    new SimpleEventType<>(
                            Identifiers.AD_THIRD_QUARTILE,
                            VerizonMediaAdEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));

    /**
     * Event Type for 'AdComplete' event.
     */
    public static final EventType<VerizonMediaAdEvent> AD_COMPLETE =
            registry.register(
                    new SimpleEventType<>(
                            Identifiers.AD_COMPLETE,
                            VerizonMediaAdEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"));

    /**
     * Returns the internal event-type registry.
     */
    public static EventTypeRegistry<VerizonMediaAdEvent, AdImpl> getRegistry() {
        // This registry contains the six ad event types, from AD_BEGIN through AD_COMPLETE, after
        // class initialization.
        return registry;
    }
}
