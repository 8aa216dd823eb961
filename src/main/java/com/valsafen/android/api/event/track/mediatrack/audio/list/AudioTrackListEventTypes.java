/*
 * Registers the three events a list of audio tracks fires (addtrack, removetrack, change) in one
 * static registry typed to AbstractTrackList of audio tracks. Each SimpleEventType pairs the event
 * name with a factory that builds the Java event and a script processing function. Add and remove
 * share the generic functions on TrackListEventBase, while change takes its own from its event
 * class. The registry is declared first because the constant initialisers below call register on
 * it while the class loads.
 */
package com.valsafen.android.api.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.mediatrack.audio.list.AudioTrackAddEvent;
import com.valsafen.android.internal.event.track.mediatrack.audio.list.AudioTrackListChangeEvent;
import com.valsafen.android.internal.event.track.mediatrack.audio.list.AudioTrackRemoveEvent;
import com.valsafen.android.internal.event.track.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;

/**
 * The event types of the list of audio tracks.
 */
public class AudioTrackListEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<TrackListEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>> registry = new EventTypeRegistry<>();

    /**
     * Calling this loads the class, so all three list event types are registered before the
     * registry is returned.
     */
    public static EventTypeRegistry<TrackListEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>> getRegistry() {
        return registry;
    }

    /**
     * Added and removed tracks are processed by the shared TrackListEventBase functions, the same
     * ones the video and text list types use.
     */
    public static final EventType<AddTrackEvent> ADDTRACK = registry.register(
            new SimpleEventType<AddTrackEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>>("addtrack", AudioTrackAddEvent.FACTORY, TrackListEventBase.JS_ADD_TRACK_PROCESSOR_FUNC));

    public static final EventType<RemoveTrackEvent> REMOVETRACK = registry.register(
            new SimpleEventType<RemoveTrackEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>>("removetrack", AudioTrackRemoveEvent.FACTORY, TrackListEventBase.JS_REMOVE_TRACK_PROCESSOR_FUNC));

    /**
     * The change type alone takes its processing function from its own event class rather than
     * from TrackListEventBase.
     */
    public static final EventType<TrackListChangeEvent> TRACKLISTCHANGE = registry.register(
            new SimpleEventType<TrackListChangeEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>>("change", AudioTrackListChangeEvent.FACTORY, AudioTrackListChangeEvent.JS_PROCESSOR_FUNC));
}
