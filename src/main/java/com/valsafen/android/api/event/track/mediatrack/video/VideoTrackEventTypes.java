/*
 * Defines the two event types a single video track can fire and collects them in one static
 * registry typed to AbstractMediaTrack of VideoQuality. Each constant wraps an event name and an
 * implementation factory in a SimpleEventType and keeps the value returned by registry.register.
 * The registry field sits above the constants because static initialisers run in textual order.
 */
package com.valsafen.android.api.event.track.mediatrack.video;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.mediatrack.video.VideoActiveQualityChangedEvent;
import com.valsafen.android.internal.event.track.mediatrack.video.VideoTargetQualityChangedEvent;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;

/**
 * The event types of a video track.
 */
public class VideoTrackEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<TrackEvent, AbstractMediaTrack<VideoQuality>> registry = new EventTypeRegistry<>();

    /**
     * Reading the registry this way initialises the class, so both types are registered by the
     * time it is returned.
     */
    public static EventTypeRegistry<TrackEvent, AbstractMediaTrack<VideoQuality>> getRegistry() {
        return registry;
    }

    public static final EventType<ActiveQualityChangedEvent> ACTIVEQUALITYCHANGEDEVENT = registry.register(
            new SimpleEventType<ActiveQualityChangedEvent, AbstractMediaTrack<VideoQuality>>("activequalitychanged", VideoActiveQualityChangedEvent.FACTORY));

    /**
     * Typed with the generic AbstractTargetQualityChangedEvent of VideoQuality, so listeners get
     * that type rather than the video TargetQualityChangedEvent interface.
     */
    public static final EventType<AbstractTargetQualityChangedEvent<VideoQuality>> TARGETQUALITYCHANGEDEVENT = registry.register(
            new SimpleEventType<AbstractTargetQualityChangedEvent<VideoQuality>, AbstractMediaTrack<VideoQuality>>("targetqualitychanged", VideoTargetQualityChangedEvent.FACTORY));
}
