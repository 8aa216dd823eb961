/*
 * Defines the two event types a single audio track can fire and collects them in one static
 * registry typed to AbstractMediaTrack of AudioQuality. Each constant pairs an event name with an
 * implementation factory in a SimpleEventType, and passes it through registry.register, whose
 * return value becomes the public constant. Static initialisers run in textual order, so the
 * registry field must stay above the constants or register would run on null.
 */
package com.valsafen.android.api.event.track.mediatrack.audio;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.mediatrack.audio.AudioActiveQualityChangedEvent;
import com.valsafen.android.internal.event.track.mediatrack.audio.AudioTargetQualityChangedEvent;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;

/**
 * The event types of a audio track.
 */
public class AudioTrackEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<TrackEvent, AbstractMediaTrack<AudioQuality>> registry = new EventTypeRegistry<>();

    /**
     * Calling this static method initialises the class first, so both event types are already
     * registered when it returns.
     */
    public static EventTypeRegistry<TrackEvent, AbstractMediaTrack<AudioQuality>> getRegistry() {
        return registry;
    }

    /**
     * Unlike the list event types, neither audio track type passes a script processing function,
     * only a name and a factory.
     */
    public static final EventType<ActiveQualityChangedEvent> ACTIVEQUALITYCHANGEDEVENT = registry.register(
            new SimpleEventType<ActiveQualityChangedEvent, AbstractMediaTrack<AudioQuality>>("activequalitychanged", AudioActiveQualityChangedEvent.FACTORY));

    public static final EventType<AbstractTargetQualityChangedEvent<AudioQuality>> TARGETQUALITYCHANGEDEVENT = registry.register(
            new SimpleEventType<AbstractTargetQualityChangedEvent<AudioQuality>, AbstractMediaTrack<AudioQuality>>("targetqualitychanged", AudioTargetQualityChangedEvent.FACTORY));
}
