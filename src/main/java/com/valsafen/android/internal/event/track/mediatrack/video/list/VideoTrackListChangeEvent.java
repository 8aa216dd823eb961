/*
 * Represents a change to a video track in a track list, carrying the affected track and a date.
 * FACTORY finds that track by a uid that LiteEventUtils extracts from the payload, rather than
 * through the nested track object the removal event reads. It returns the target list's matching
 * instance with the payload's date. create wraps a supplied track and uses the current time.
 */
package com.valsafen.android.internal.event.track.mediatrack.video.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.TrackListChangeEvent;
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class VideoTrackListChangeEvent extends TrackListEventBase<TrackListChangeEvent, MediaTrack<VideoQuality>>
        implements TrackListChangeEvent {

    /**
     * Dotted name of a JavaScript processor function for track list change events, kept as a
     * public constant.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.mediatrack_list_ChangeEvent_processor";

    public static final EventFactory<TrackListChangeEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>> FACTORY = new EventFactory<TrackListChangeEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>>() {
        @Override
        public TrackListChangeEvent createEvent(JavaScriptExecutor meta, SimpleEventType<TrackListChangeEvent, AbstractTrackList<AbstractMediaTrack<VideoQuality>>> eventType, JSONObject json, AbstractTrackList<AbstractMediaTrack<VideoQuality>> target) {
            // The uid is extracted first and then looked up, so the track passed on is whatever
            // the list maps to that uid at this point.
            AbstractMediaTrack<VideoQuality> track = target.getMatchingTrack(LiteEventUtils.extractLiteEventTrackUid(json));
            return new VideoTrackListChangeEvent(eventType, DateUtils.extractEventDate(json), track);
        }
    };

    private VideoTrackListChangeEvent(EventType<TrackListChangeEvent> eventType, Date eventDate, MediaTrack<VideoQuality> track) {
        super(eventType, eventDate, track);
    }

    public static VideoTrackListChangeEvent create(MediaTrack<VideoQuality> track) {
        return new VideoTrackListChangeEvent(VideoTrackListEventTypes.TRACKLISTCHANGE, new Date(), track);
    }

    @Override
    public String toString() {
        // Printed form is the prefix video.list.TrackListChangeEvent, an open brace and space, the
        // base class text, then a closing space and brace.
        StringBuilder sb = new StringBuilder()
                .append("video.list.TrackListChangeEvent")
                .append("{ ");
        sb.append(super.toString());
        sb.append(" }");
        return sb.toString();
    }
}
