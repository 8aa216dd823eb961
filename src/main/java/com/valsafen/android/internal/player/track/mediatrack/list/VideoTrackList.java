/*
 * Binds the shared quality track list to video. It returns the video add, remove and list-change
 * event types, the video track and track list registries, and the JavaScript reference for the
 * list. Its return types are wildcard bounds rather than concrete event classes, which still
 * satisfy the overridden signatures.
 */
package com.valsafen.android.internal.player.track.mediatrack.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;

public class VideoTrackList extends AbstractQualityTrackList<VideoQuality> {
	
	public VideoTrackList(AbstractJavaScriptEventDispatcher eventHandler) {
		super(eventHandler);
	}
	
	@Override
	public EventType<? extends TrackListEvent<?, MediaTrack<VideoQuality>>> getAddTrackEventType() {
		return VideoTrackListEventTypes.ADDTRACK;
	}
	
	/**
	 * Registry for events on single video tracks, which is kept apart from the list-level registry
	 * below.
	 */
	@Override
	public EventTypeRegistry<TrackEvent, AbstractMediaTrack<VideoQuality>> getTrackEventRegistry() {
		return VideoTrackEventTypes.getRegistry();
	}
	
	@Override
	public EventTypeRegistry<TrackListEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>> getTrackListEventRegistry() {
		return VideoTrackListEventTypes.getRegistry();
	}
	
	@Override
	public EventType<? extends TrackListEvent<?, MediaTrack<VideoQuality>>> getRemoveTrackEventType() {
		return VideoTrackListEventTypes.REMOVETRACK;
	}
	
	/**
	 * The bound is "? super AbstractMediaTrack<VideoQuality>", unlike the add and remove types,
	 * which use MediaTrack.
	 */
	@Override
	public EventType<? extends TrackListEvent<?, ? super AbstractMediaTrack<VideoQuality>>> getTrackChangeEventType() {
		return VideoTrackListEventTypes.TRACKLISTCHANGE;
	}
	
	/**
	 * JavaScript expression string naming the video track list on the player object.
	 */
	@Override
	public String getJsRef() {
		return "player.videoTracks";
	}
}
