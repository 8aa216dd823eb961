/*
 * Video track mirror that ties the shared media-track logic to the video event types and uses
 * itself as the dispatcher key for its listeners.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import qualitylist.QualityListHolder;

public class VideoTrack extends AbstractMediaTrack<VideoQuality> {
    public VideoTrack(JavaScriptExecutor javaScript, String jsTrackObjectRef,
                      AbstractJavaScriptEventDispatcher playerEventDispatcher,
                      boolean enabled, String kind, String id, int uid, String label, String language,
                      VideoQuality activeQuality, QualityListHolder<VideoQuality> qualities, QualityListHolder<VideoQuality> targetQualities) {
        super(javaScript, jsTrackObjectRef, playerEventDispatcher, enabled, kind, id, uid, label, language, activeQuality,
                qualities, targetQualities);
    }

    @Override
    public EventType<ActiveQualityChangedEvent> getTrackEventRegistry() {
        // Active-quality changes for video arrive under this type, and the base class's
        // registerEventProcessors subscribes to it for each track.
        return VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT;
    }

    @Override
    public EventType<AbstractTargetQualityChangedEvent<VideoQuality>> getTrackListEventRegistry() {
        // Target-quality changes for video arrive under this type and replace the track's whole
        // target list.
        return VideoTrackEventTypes.TARGETQUALITYCHANGEDEVENT;
    }

    @Override
    public AbstractMediaTrack<VideoQuality> getAddTrackEventType() {
        // Returning this means listeners added through addEventListener are filed under this track
        // object, so each track keeps its own set of listeners.
        return this;
    }
}
