/*
 * Defines four event types for service responses and a ping error, each built as a SimpleEventType
 * from an identifier string and a factory, then registered in one shared static registry while the
 * class initializes. The registry is typed to VerizonMediaEvent and VerizonMediaImpl, yet each
 * public constant keeps its narrower event type. Unlike the ad event type classes, these
 * constructors get no processor name string. Callers reach the registry only through getRegistry.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAssetInfoResponseEventImpl;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaPingErrorEventImpl;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaPingResponseEventImpl;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaPreplayResponseEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;

/**
 * VerizonMedia event types.
 *
 * @hide
 */
public class VerizonMediaEventTypes {

    /**
     * The identifiers of possible VerizonMedia events.
     */
    public static class Identifiers {
        /**
         * Identifier of the 'pingresponse' event type.
         */
        public static final String PINGRESPONSE = "pingresponse";
        /**
         * Identifier of the 'preplayresponse' event type.
         */
        public static final String PREPLAYRESPONSE = "preplayresponse";
        /**
         * Identifier of the 'pingerror' event type.
         */
        public static final String PINGERROR = "pingerror";
        /**
         * Identifier of the 'assetinforesponse' event type.
         */
        public static final String ASSETINFORESPONSE = "assetinforesponse";
    }

    /**
     * This field must stay above the constants: static initializers run in text order, so moving
     * it below them would leave it null when register is first called, failing class
     * initialization with a NullPointerException.
     */
    private static final EventTypeRegistry<VerizonMediaEvent, VerizonMediaImpl> registry
            = new EventTypeRegistry<>();

    /**
     * Event Type for 'PingResponse' event.
     */
    public static final EventType<VerizonMediaPingResponseEvent> PINGRESPONSE =
            registry.register(
                    new SimpleEventType<VerizonMediaPingResponseEvent, VerizonMediaImpl>(
                            Identifiers.PINGRESPONSE,
                            VerizonMediaPingResponseEventImpl.FACTORY));

    /**
     * Event Type for 'PreplayResponse' event.
     */
    public static final EventType<VerizonMediaPreplayResponseEvent> PREPLAYRESPONSE =
            registry.register(
                    new SimpleEventType<VerizonMediaPreplayResponseEvent, VerizonMediaImpl>(
                            Identifiers.PREPLAYRESPONSE,
                            VerizonMediaPreplayResponseEventImpl.FACTORY));

    /**
     * Event Type for 'PingError' event.
     */
    public static final EventType<VerizonMediaPingErrorEvent> PINGERROR =
            registry.register(
                    new SimpleEventType<VerizonMediaPingErrorEvent, VerizonMediaImpl>(
                            Identifiers.PINGERROR, VerizonMediaPingErrorEventImpl.FACTORY));

    /**
     * Event Type for 'AssetInfoResponse' event.
     */
    public static final EventType<VerizonMediaAssetInfoResponseEvent> ASSETINFORESPONSE =
            registry.register(
                    new SimpleEventType<VerizonMediaAssetInfoResponseEvent, VerizonMediaImpl>(
                            Identifiers.ASSETINFORESPONSE, VerizonMediaAssetInfoResponseEventImpl.FACTORY));

    /**
     * Returns the internal event-type registry.
     */
    public static EventTypeRegistry<VerizonMediaEvent, VerizonMediaImpl> getRegistry() {
        // Calling this static method first initializes the class, so all four types above are
        // already registered before the shared instance is returned; the caller gets the instance
        // itself, not a separate registry.
        return registry;
    }
}
