/*
 * Defines the VR event types and the one registry they are entered into. Each constant is built as
 * a SimpleEventType from a name, its implementation's factory and a processor name string. It is
 * passed through the registry's register call and kept as the value that call returns. getRegistry
 * exposes that shared registry.
 */
package com.valsafen.android.api.event.vr;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.vr.DirectionChangeEventImpl;
import com.valsafen.android.internal.event.vr.StateChangeEventImpl;
import com.valsafen.android.internal.event.vr.StereoChangeEventImpl;
import com.valsafen.android.internal.vr.VrIntegration;

public class VREventTypes {

    /**
     * This must stay declared above the constants: static fields initialise in textual order, so
     * if it came later the register calls below would run while it is still null and throw.
     */
    private static final EventTypeRegistry<VREvent, VrIntegration> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VREvent, VrIntegration> getRegistry() {
        return registry;
    }

    public static final EventType<DirectionChangeEvent> DIRECTIONCHANGE = registry.register(
            new SimpleEventType<>(
                    "directionchange",
                    DirectionChangeEventImpl.FACTORY,
                    "valsafenEventProcessors.vr_DirectionChangeEvent_processor"));

    public static final EventType<StereoChangeEvent> STEREOCHANGE = registry.register(
            new SimpleEventType<>(
                    "stereochange",
                    StereoChangeEventImpl.FACTORY,
                    "valsafenEventProcessors.vr_StereoChangeEvent_processor"));

    public static final EventType<StateChangeEvent> STATECHANGE = registry.register(
            new SimpleEventType<>(
                    "statechange",
                    StateChangeEventImpl.FACTORY,
                    "valsafenEventProcessors.vr_StateChangeEvent_processor"));
}
