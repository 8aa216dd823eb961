/*
 * Represents a video track leaving a track list. FACTORY reads the nested track object from the
 * payload, takes its integer uid, and asks the target list for the track with that uid, so the
 * event carries the list's own instance rather than a new one. create wraps a track the caller
 * supplies and dates the event now. Both routes end in the private constructor.
 */
package com.valsafen.android.internal.event.track.mediatrack.video.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class VideoRemoveTrackEvent extends TrackListEventBase<RemoveTrackEvent, MediaTrack<VideoQuality>>
		implements RemoveTrackEvent {

	public static final EventFactory<RemoveTrackEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>> FACTORY = new EventFactory<RemoveTrackEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>>() {
		@Override
		public RemoveTrackEvent createEvent(JavaScriptExecutor meta, SimpleEventType<RemoveTrackEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>> eventType, JSONObject json,
											AbstractTrackList<AbstractMediaTrack<VideoQuality>> target) {
			JsonObjectWrapper jsonWrapper = new JsonObjectWrapper(json);
			// The payload nests the track under the key track, and the uid is read from that inner
			// object, not from the top level.
			JsonObjectWrapper jsonTrackWrapper = new JsonObjectWrapper(jsonWrapper.getJSONObject("track"));
			// The lookup runs while the event is being built, so the result depends on what the
			// target list holds at that moment.
			AbstractMediaTrack<VideoQuality> track = target.getMatchingTrack(jsonTrackWrapper.getInt("uid"));
			return new VideoRemoveTrackEvent(eventType, DateUtils.extractEventDate(json), track);
		}
	};

	private VideoRemoveTrackEvent(EventType<RemoveTrackEvent> eventType, Date eventDate, MediaTrack<VideoQuality> track) {
		super(eventType, eventDate, track);
	}

	public static VideoRemoveTrackEvent create(MediaTrack<VideoQuality> track) {
		return new VideoRemoveTrackEvent(VideoTrackListEventTypes.REMOVETRACK, new Date(), track);
	}

	@Override
	public String toString() {
		// Same printed shape as the add event, differing only in the prefix.
		StringBuilder sb = new StringBuilder()
				.append("video.list.RemoveTrackEvent")
				.append("{ ");
		sb.append(super.toString());
		sb.append(" }");
		return sb.toString();
	}
}
