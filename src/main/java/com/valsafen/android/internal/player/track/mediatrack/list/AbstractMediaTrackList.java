/*
 * Shared base for the audio and video track lists. It applies an "enabled" flag from a change
 * payload to a track, and it iterates over a copy of the inherited track list. Subclasses fix the
 * quality type Q and the track type T.
 */
package com.valsafen.android.internal.player.track.mediatrack.list;

import androidx.annotation.NonNull;

import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class AbstractMediaTrackList<Q extends Quality, T extends AbstractMediaTrack<Q>> extends AbstractTrackList<T> implements MediaTrackList<Q> {
	
	/*
		Constructor
	 */
	
	public AbstractMediaTrackList(AbstractJavaScriptEventDispatcher eventHandler) {
		super(eventHandler);
	}
	
	/**
	 * Does nothing if the track or the payload is null, or if the extracted track object has no
	 * "enabled" key. Other fields in the payload are ignored here.
	 */
	@Override
	public void handleTrackChange(T track, JsonObjectWrapper callbackResult) {
		if (track != null && callbackResult != null) {
			JsonObjectWrapper trackChange = LiteEventUtils.extractLiteEventTrack(callbackResult);
			if (trackChange.has("enabled")) {
				boolean enabled = trackChange.getBoolean("enabled");
				track.setEnabledInternal(enabled);
			}
		}
	}
	
	/**
	 * Iterates over a snapshot, so later changes to trackList are not seen and removing through
	 * the iterator leaves trackList unchanged. The copy also widens the element type from T to
	 * MediaTrack<Q>.
	 */
	@NonNull
	@Override
	public Iterator<MediaTrack<Q>> iterator() {
		List<MediaTrack<Q>> qualities = new ArrayList<>(trackList);
		return qualities.iterator();
	}
}
