/*
 * Defines the three events a single text track cue can fire (enter, exit, update) and collects
 * them in one static registry typed to TextTrackCueImpl. Each constant wraps the event name and an
 * Impl factory in a SimpleEventType and keeps the value registry.register returns. The registry
 * sits above the constants because static initialisers run in textual order.
 */
package com.valsafen.android.api.event.track.texttrack.texttrackcue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.texttrack.texttrackcue.EnterEventImpl;
import com.valsafen.android.internal.event.track.texttrack.texttrackcue.ExitEventImpl;
import com.valsafen.android.internal.event.track.texttrack.texttrackcue.UpdateEventImpl;
import com.valsafen.android.internal.player.track.texttrack.cue.TextTrackCueImpl;

/**
 * The event types of a text track cue.
 */
public class TextTrackCueEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<TextTrackCueEvent, TextTrackCueImpl> registry = new EventTypeRegistry<>();

    /**
     * Calling this static method initialises the class first, so all three cue event types are
     * registered.
     */
    public static EventTypeRegistry<TextTrackCueEvent, TextTrackCueImpl> getRegistry() {
        return registry;
    }

    public static final EventType<EnterEvent> ENTER = registry.register(
            new SimpleEventType<EnterEvent, TextTrackCueImpl>("enter", EnterEventImpl.FACTORY));

    public static final EventType<ExitEvent> EXIT = registry.register(
            new SimpleEventType<ExitEvent, TextTrackCueImpl>("exit", ExitEventImpl.FACTORY));

    /**
     * Update is the only cue event type given a script processing function; enter and exit pass
     * just a factory.
     */
    public static final EventType<UpdateEvent> UPDATE = registry.register(
            new SimpleEventType<UpdateEvent, TextTrackCueImpl>("update", UpdateEventImpl.FACTORY, UpdateEventImpl.JS_PROCESSOR_FUNC));
}
