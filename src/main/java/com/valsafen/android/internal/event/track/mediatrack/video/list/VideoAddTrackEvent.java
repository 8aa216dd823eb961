/*
 * Represents a video track being added to a track list. Unlike the removal and change events,
 * FACTORY does not look up an existing track. It builds a new VideoTrack from the JSON payload,
 * handing the factory the JavaScript executor, the list's player event dispatcher and the list
 * itself, then pairs that track with the payload's date. create skips parsing and wraps a track
 * the caller already holds, dated now.
 */
package com.valsafen.android.internal.event.track.mediatrack.video.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.AddTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.player.track.mediatrack.VideoTrack;
import com.valsafen.android.internal.player.track.mediatrack.VideoTrackFactory;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class VideoAddTrackEvent extends TrackListEventBase<AddTrackEvent, MediaTrack<VideoQuality>>
        implements AddTrackEvent {

    public static final EventFactory<AddTrackEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>> FACTORY = new EventFactory<AddTrackEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>>() {
        @Override
        public AddTrackEvent createEvent(JavaScriptExecutor meta, SimpleEventType<AddTrackEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>> eventType, JSONObject json, AbstractTrackList<AbstractMediaTrack<VideoQuality>> target) {
            // The raw payload is wrapped once, and the whole wrapper is passed to the track
            // factory.
            JsonObjectWrapper jsonWrapper = new JsonObjectWrapper(json);
            VideoTrack track = VideoTrackFactory.createVideoTrack(meta, target.getPlayerEventDispatcher(), target, jsonWrapper);
            return new VideoAddTrackEvent(eventType, DateUtils.extractEventDate(json), track);
        }
    };

    private VideoAddTrackEvent(EventType<AddTrackEvent> eventType, Date eventDate, MediaTrack<VideoQuality> track) {
        super(eventType, eventDate, track);
    }

    /**
     * Used where the track already exists on the Java side, and the event date is the current
     * clock time rather than a payload value.
     */
    public static VideoAddTrackEvent create(MediaTrack<VideoQuality> track) {
        return new VideoAddTrackEvent(VideoTrackListEventTypes.ADDTRACK, new Date(), track);
    }

    @Override
    public String toString() {
        // The header ends with an open brace and a space, then the base class text follows, then a
        // closing space and brace.
        StringBuilder sb = new StringBuilder()
                .append("video.list.AddTrackEvent")
                .append("{ ");
        sb.append(super.toString());
        sb.append(" }");
        return sb.toString();
    }
}
