/*
 * Named event type carrying the factory that builds its events and the name of the JavaScript
 * processor function that is combined with each JavaScript listener for it.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;

public class SimpleEventType<E extends Event, D extends EventDispatcher> implements EventType<E> {

    /**
     * Public, so callers can pass it as the third constructor argument; the two-argument
     * constructor uses the standard processor instead.
     */
    public static final String JS_EVENT_NULLIFIER_FUNC = "valsafenEventProcessors.empty_processor";
    private static final String STANDARD_JS_PROCESSOR_FUNC = "valsafenEventProcessors.std_processor";

    /**
     * equals and hashCode are not overridden, so maps keyed by type match only the same instance,
     * such as the one EventTypeRegistry returns.
     */
    private final String name;
    private final EventFactory<E, D> eventFactory;
    private final String jsEventProcessorFunc;

    public SimpleEventType(String name, EventFactory<E, D> eventFactory, String jsEventProcessorFunc) {
        this.name = name;
        this.eventFactory = eventFactory;
        this.jsEventProcessorFunc = jsEventProcessorFunc;
    }

    public SimpleEventType(String name, EventFactory<E, D> eventFactory) {
        this(name, eventFactory, STANDARD_JS_PROCESSOR_FUNC);
    }

    public EventFactory<E, D> getEventFactory() {
        return this.eventFactory;
    }

    public String getJsEventProcessorFunc() {
        return jsEventProcessorFunc;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

}
