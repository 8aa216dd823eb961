/*
 * Defines the six events a single text track can fire (addcue, change, cuechange, entercue,
 * exitcue, removecue) and collects them in one static registry typed to TextTrackImpl. Each
 * constant wraps the event name, a factory from the matching Impl class and, for all but addcue,
 * that class's script processing function in a SimpleEventType, then keeps what registry.register
 * returns. The registry field is declared before the constants because their initialisers call
 * register on it in textual order during class loading.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.texttrack.AddCueEventImpl;
import com.valsafen.android.internal.event.track.texttrack.ChangeEventImpl;
import com.valsafen.android.internal.event.track.texttrack.CueChangeEventImpl;
import com.valsafen.android.internal.event.track.texttrack.EnterCueEventImpl;
import com.valsafen.android.internal.event.track.texttrack.ExitCueEventImpl;
import com.valsafen.android.internal.event.track.texttrack.RemoveCueEventImpl;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;

/**
 * The event types of a text track.
 */
public class TextTrackEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<TrackEvent, TextTrackImpl> registry = new EventTypeRegistry<>();

    /**
     * Calling this static method initialises the class, so all six text-track event types are
     * registered when it returns.
     */
    public static EventTypeRegistry<TrackEvent, TextTrackImpl> getRegistry() {
        return registry;
    }

    /**
     * Only addcue passes no script processing function; its SimpleEventType gets just a name and a
     * factory.
     */
    public static final EventType<AddCueEvent> ADDCUE = registry.register(
            new SimpleEventType<AddCueEvent, TextTrackImpl>("addcue", AddCueEventImpl.FACTORY));

    /**
     * Change and the cue events each take their processing function from their own Impl class, not
     * from a shared base.
     */
    public static final EventType<ChangeEvent> CHANGE = registry.register(
            new SimpleEventType<ChangeEvent, TextTrackImpl>("change", ChangeEventImpl.FACTORY, ChangeEventImpl.JS_PROCESSOR_FUNC));

    public static final EventType<CueChangeEvent> CUECHANGE = registry.register(
            new SimpleEventType<CueChangeEvent, TextTrackImpl>("cuechange", CueChangeEventImpl.FACTORY, CueChangeEventImpl.JS_PROCESSOR_FUNC));

    public static final EventType<EnterCueEvent> ENTERCUE = registry.register(
            new SimpleEventType<EnterCueEvent, TextTrackImpl>("entercue", EnterCueEventImpl.FACTORY, EnterCueEventImpl.JS_PROCESSOR_FUNC));

    public static final EventType<ExitCueEvent> EXITCUE = registry.register(
            new SimpleEventType<ExitCueEvent, TextTrackImpl>("exitcue", ExitCueEventImpl.FACTORY, ExitCueEventImpl.JS_PROCESSOR_FUNC));

    public static final EventType<RemoveCueEvent> REMOVECUE = registry.register(
            new SimpleEventType<RemoveCueEvent, TextTrackImpl>("removecue", RemoveCueEventImpl.FACTORY, RemoveCueEventImpl.JS_PROCESSOR_FUNC));
}
