/*
 * Audio track mirror that ties the shared media-track logic to the audio event types and uses
 * itself as the dispatcher key for its listeners.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.AudioTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import qualitylist.QualityListHolder;

public class AudioTrack extends AbstractMediaTrack<AudioQuality> {
    public AudioTrack(JavaScriptExecutor javaScript, String jsTrackObjectRef,
                      AbstractJavaScriptEventDispatcher playerEventDispatcher,
                      boolean enabled, String kind, String id, int uid, String label, String language,
                      AudioQuality activeQuality, QualityListHolder<AudioQuality> qualities, QualityListHolder<AudioQuality> targetQualities) {
        super(javaScript, jsTrackObjectRef, playerEventDispatcher, enabled, kind, id, uid, label, language, activeQuality,
                qualities, targetQualities);
    }

    @Override
    public EventType<ActiveQualityChangedEvent> getTrackEventRegistry() {
        // Active-quality changes for audio arrive under this type, and the base class's
        // registerEventProcessors subscribes to it for each track.
        return AudioTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT;
    }

    @Override
    public EventType<AbstractTargetQualityChangedEvent<AudioQuality>> getTrackListEventRegistry() {
        // Target-quality changes for audio arrive under this type and replace the track's whole
        // target list.
        return AudioTrackEventTypes.TARGETQUALITYCHANGEDEVENT;
    }

    @Override
    public AbstractMediaTrack<AudioQuality> getAddTrackEventType() {
        // Returning this means listeners added through addEventListener are filed under this track
        // object, so each track keeps its own set of listeners.
        return this;
    }
}
