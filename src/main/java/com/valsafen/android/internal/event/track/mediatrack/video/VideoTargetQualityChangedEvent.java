/*
 * Represents a change in the set of video qualities the player may target, stored as a QualityList
 * rather than a single quality. FACTORY builds it from a JSON payload: the qualities are parsed
 * against the owning media track, wrapped in a QualityListHolder, and paired with the date read
 * from the payload. create takes a ready list and stamps the current time instead. Both routes go
 * through the private constructor.
 */
package com.valsafen.android.internal.event.track.mediatrack.video;

import android.text.TextUtils;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.TargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.mediatrack.AbstractTargetQualityChangedEventImpl;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import qualitylist.QualityListHolder;

public class VideoTargetQualityChangedEvent extends AbstractTargetQualityChangedEventImpl<VideoQuality>
        implements com.valsafen.android.api.event.track.mediatrack.video.TargetQualityChangedEvent {

    public static final EventFactory<AbstractTargetQualityChangedEvent<VideoQuality>, AbstractMediaTrack<VideoQuality>> FACTORY = new EventFactory<AbstractTargetQualityChangedEvent<VideoQuality>, AbstractMediaTrack<VideoQuality>>() {
        // The declared return type narrows the factory's generic event type to the video-specific
        // TargetQualityChangedEvent interface, which this class implements.
        @Override
        public TargetQualityChangedEvent createEvent(JavaScriptExecutor meta, SimpleEventType<AbstractTargetQualityChangedEvent<VideoQuality>, AbstractMediaTrack<VideoQuality>> eventType, JSONObject json, AbstractMediaTrack<VideoQuality> target) {
            // Parsing runs before wrapping, so the holder receives the quality objects already
            // resolved against the target track.
            List<VideoQuality> newQuality = parseQualities(json, target);
            QualityListHolder<VideoQuality> qualityList = new QualityListHolder<VideoQuality>(newQuality);
            Date eventDate = DateUtils.extractEventDate(json);
            return new VideoTargetQualityChangedEvent(eventType, eventDate, qualityList);
        }
    };

    private VideoTargetQualityChangedEvent(EventType<AbstractTargetQualityChangedEvent<VideoQuality>> eventType, Date eventDate, QualityList<VideoQuality> qualities) {
        super(eventType, eventDate, qualities);
    }

    public static VideoTargetQualityChangedEvent create(QualityList<VideoQuality> qualities) {
        return new VideoTargetQualityChangedEvent(VideoTrackEventTypes.TARGETQUALITYCHANGEDEVENT, new Date(), qualities);
    }

    @Override
    public String toString() {
        // Qualities are joined with commas and no spaces, so two entries print as A,B. An empty
        // list prints nothing after qualities=.
        StringBuilder sb = new StringBuilder()
                .append("video.TargetQualityChangedEvent")
                .append("{")
                .append("qualities=").append(TextUtils.join(",", qualities));
        sb.append(super.toString());
        sb.append(" }");
        return sb.toString();
    }
}
