/*
 * Registers the three events a list of text tracks fires (addtrack, removetrack, change) in one
 * static registry typed to AbstractTrackList of TextTrackImpl. Each SimpleEventType pairs the
 * event name with a factory that builds the Java event and a script processing function. Add and
 * remove reuse the generic TrackListEventBase functions, as the audio and video lists do, while
 * change uses its own. The registry is declared first because the constant initialisers call
 * register on it while the class loads.
 */
package com.valsafen.android.api.event.track.texttrack.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.texttrack.list.AddTrackEventImpl;
import com.valsafen.android.internal.event.track.texttrack.list.RemoveTrackEventImpl;
import com.valsafen.android.internal.event.track.texttrack.list.TrackListChangeEventImpl;
import com.valsafen.android.internal.event.track.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;

/**
 * The event types of the list of text tracks.
 */
public class TextTrackListEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<TrackListEvent, AbstractTrackList<TextTrackImpl>> registry = new EventTypeRegistry<>();

    /**
     * Calling this loads the class, so the three list event types are registered before the
     * registry is returned.
     */
    public static EventTypeRegistry<TrackListEvent, AbstractTrackList<TextTrackImpl>> getRegistry() {
        return registry;
    }

    public static final EventType<AddTrackEvent> ADDTRACK = registry.register(
            new SimpleEventType<AddTrackEvent, AbstractTrackList<TextTrackImpl>>("addtrack", AddTrackEventImpl.FACTORY, TrackListEventBase.JS_ADD_TRACK_PROCESSOR_FUNC));

    public static final EventType<RemoveTrackEvent> REMOVETRACK = registry.register(
            new SimpleEventType<RemoveTrackEvent, AbstractTrackList<TextTrackImpl>>("removetrack", RemoveTrackEventImpl.FACTORY, TrackListEventBase.JS_REMOVE_TRACK_PROCESSOR_FUNC));

    /**
     * The change type takes its processing function from TrackListChangeEventImpl instead of
     * TrackListEventBase.
     */
    public static final EventType<TrackListChangeEvent> TRACKLISTCHANGE = registry.register(
            new SimpleEventType<TrackListChangeEvent, AbstractTrackList<TextTrackImpl>>("change", TrackListChangeEventImpl.FACTORY, TrackListChangeEventImpl.JS_PROCESSOR_FUNC));
}
