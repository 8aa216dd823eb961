/*
 * Registers the three events a list of video tracks fires (addtrack, removetrack, change) in one
 * static registry typed to AbstractTrackList of video tracks. Each SimpleEventType pairs the event
 * name with a factory that builds the Java event and a script processing function. Add and remove
 * reuse the generic functions on TrackListEventBase, while change takes its own from
 * VideoTrackListChangeEvent. The registry field must stay above the constants, since their
 * initialisers call register on it while the class loads.
 */
package com.valsafen.android.api.event.track.mediatrack.video.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.mediatrack.video.list.VideoAddTrackEvent;
import com.valsafen.android.internal.event.track.mediatrack.video.list.VideoRemoveTrackEvent;
import com.valsafen.android.internal.event.track.mediatrack.video.list.VideoTrackListChangeEvent;
import com.valsafen.android.internal.event.track.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;

/**
 * The event types of the list of video tracks.
 */
public class VideoTrackListEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<TrackListEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>> registry = new EventTypeRegistry<>();

    /**
     * Calling this static method initialises the class, so all three list event types are
     * registered before it returns.
     */
    public static EventTypeRegistry<TrackListEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>> getRegistry() {
        return registry;
    }

    /**
     * Added and removed tracks go through the same TrackListEventBase functions the audio and text
     * list types use.
     */
    public static final EventType<AddTrackEvent> ADDTRACK = registry.register(
            new SimpleEventType<AddTrackEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>>("addtrack", VideoAddTrackEvent.FACTORY, TrackListEventBase.JS_ADD_TRACK_PROCESSOR_FUNC));

    public static final EventType<RemoveTrackEvent> REMOVETRACK = registry.register(
            new SimpleEventType<RemoveTrackEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>>("removetrack", VideoRemoveTrackEvent.FACTORY, TrackListEventBase.JS_REMOVE_TRACK_PROCESSOR_FUNC));

    /**
     * Only the change type supplies a processing function from its own event class instead of
     * TrackListEventBase.
     */
    public static final EventType<TrackListChangeEvent> TRACKLISTCHANGE = registry.register(
            new SimpleEventType<TrackListChangeEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>>("change", VideoTrackListChangeEvent.FACTORY, VideoTrackListChangeEvent.JS_PROCESSOR_FUNC));
}
