/*
 * Binds the shared quality track list to audio. Its overrides return the audio add, remove and
 * list-change event types, the audio track and track list registries, and the JavaScript reference
 * for the list. It keeps no state of its own, so track storage and change handling come from the
 * base classes.
 */
package com.valsafen.android.internal.player.track.mediatrack.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.AudioTrackEventTypes;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AddTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes;
import com.valsafen.android.api.event.track.mediatrack.audio.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.list.TrackListChangeEvent;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;

public class AudioTrackList extends AbstractQualityTrackList<AudioQuality> {
	
	public AudioTrackList(AbstractJavaScriptEventDispatcher eventHandler) {
		super(eventHandler);
	}
	
	/**
	 * Declares the concrete AddTrackEvent type, which is narrower than the wildcard return type
	 * the video list uses for the same method.
	 */
	@Override
	public EventType<AddTrackEvent> getAddTrackEventType() {
		return AudioTrackListEventTypes.ADDTRACK;
	}
	
	/**
	 * Registry for events on single audio tracks, which is separate from the list-level registry
	 * below.
	 */
	@Override
	public EventTypeRegistry<TrackEvent, AbstractMediaTrack<AudioQuality>> getTrackEventRegistry() {
		return AudioTrackEventTypes.getRegistry();
	}
	
	@Override
	public EventTypeRegistry<TrackListEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>> getTrackListEventRegistry() {
		return AudioTrackListEventTypes.getRegistry();
	}
	
	@Override
	public EventType<RemoveTrackEvent> getRemoveTrackEventType() {
		return AudioTrackListEventTypes.REMOVETRACK;
	}
	
	@Override
	public EventType<TrackListChangeEvent> getTrackChangeEventType() {
		return AudioTrackListEventTypes.TRACKLISTCHANGE;
	}
	
	/**
	 * JavaScript expression string naming the audio track list on the player object.
	 */
	@Override
	public String getJsRef() {
		return "player.audioTracks";
	}
}
