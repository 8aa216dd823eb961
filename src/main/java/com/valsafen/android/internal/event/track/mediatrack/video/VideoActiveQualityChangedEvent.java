/*
 * Represents a change in the video quality that is currently active, carrying an event type, a
 * date and one quality. FACTORY decodes a JSON payload against the owning media track, and create
 * stamps the current time instead. Both paths end in the private constructor, so every instance
 * holds the same three values.
 */
package com.valsafen.android.internal.event.track.mediatrack.video;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.mediatrack.audio.AudioQualityChangedEventBase;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class VideoActiveQualityChangedEvent extends AudioQualityChangedEventBase<VideoQuality, ActiveQualityChangedEvent>
		implements ActiveQualityChangedEvent {

	/**
	 * Decodes a JSON payload. The event date comes from the payload itself rather than the clock,
	 * and the quality is resolved by the shared parser against the target track.
	 */
	public static final EventFactory<ActiveQualityChangedEvent, AbstractMediaTrack<VideoQuality>> FACTORY = new EventFactory<ActiveQualityChangedEvent, AbstractMediaTrack<VideoQuality>>() {
		@Override
		public ActiveQualityChangedEvent createEvent(JavaScriptExecutor meta, SimpleEventType<ActiveQualityChangedEvent, AbstractMediaTrack<VideoQuality>> eventType, JSONObject json, AbstractMediaTrack<VideoQuality> target) {
			Date eventDate = DateUtils.extractEventDate(json);
			// The parser's result is cast to VideoQuality, which throws ClassCastException if it
			// is any other kind of quality.
			VideoQuality quality = (VideoQuality) AudioQualityChangedEventBase.parseQuality(json, target);
			return new VideoActiveQualityChangedEvent(eventType, eventDate, quality);
		}
	};

	private VideoActiveQualityChangedEvent(EventType<ActiveQualityChangedEvent> eventType, Date eventDate, VideoQuality quality) {
		super(eventType, eventDate, quality);
	}

	/**
	 * Used when no payload exists, so the date is the moment of the call.
	 */
	public static VideoActiveQualityChangedEvent create(VideoQuality quality) {
		return new VideoActiveQualityChangedEvent(VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT, new Date(), quality);
	}

	@Override
	public String toString() {
		// Output reads video.ActiveQualityChangedEvent{quality= and the quality, then the base
		// class text with no separator, then a space and closing brace.
		StringBuilder sb = new StringBuilder()
				.append("video.ActiveQualityChangedEvent")
				.append("{")
				.append("quality=").append(quality);
		sb.append(super.toString());
		sb.append(" }");
		return sb.toString();
	}
}
