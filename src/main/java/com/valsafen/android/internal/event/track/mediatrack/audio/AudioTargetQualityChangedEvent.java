/*
 * Audio form of the target-quality change event, carrying the list of qualities that are targeted.
 * FACTORY parses the uid array from the JSON event through parseQualities, wraps the result in a
 * QualityListHolder and stamps it with the JSON event date. create instead takes a ready
 * QualityList and the current time. Because the constructor is private these are the only ways to
 * build one, and both pass through the parent constructor, which also records the list's first
 * quality as the single quality.
 */
package com.valsafen.android.internal.event.track.mediatrack.audio;

import android.text.TextUtils;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.AudioTrackEventTypes;
import com.valsafen.android.api.event.track.mediatrack.audio.TargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.cache.StringBuilderUtil;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.mediatrack.AbstractTargetQualityChangedEventImpl;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import qualitylist.QualityListHolder;
import strings.StringBuilderFactory;

import java.util.Date;

import org.json.JSONObject;

public class AudioTargetQualityChangedEvent
    extends AbstractTargetQualityChangedEventImpl<AudioQuality>
    implements com.valsafen.android.api.event.track.mediatrack.audio.TargetQualityChangedEvent {

    private AudioTargetQualityChangedEvent(
        EventType<AbstractTargetQualityChangedEvent<AudioQuality>> type, Date created,
        QualityList<AudioQuality> qualities) {
        super(type, created, qualities);
    }

    public static final EventFactory<
        AbstractTargetQualityChangedEvent<AudioQuality>, AbstractMediaTrack<AudioQuality>>
        FACTORY = new EventFactory<
        AbstractTargetQualityChangedEvent<AudioQuality>, AbstractMediaTrack<AudioQuality>>() {
            @Override
            public TargetQualityChangedEvent createEvent(JavaScriptExecutor jsExecutor,
            SimpleEventType<AbstractTargetQualityChangedEvent<AudioQuality>, AbstractMediaTrack<AudioQuality>> eventType,
            JSONObject eventObj,
            AbstractMediaTrack<AudioQuality> mediaTrack) {

                // Entries that failed to parse were already dropped by parseQualities, so the
                // holder may be shorter than the JSON array. It may also be empty, in which case
                // getQuality yields null.
                QualityListHolder<AudioQuality> qualities =
                    new QualityListHolder<>(parseQualities(eventObj, mediaTrack));

                Date created = DateUtils.extractEventDate(eventObj);

                return new AudioTargetQualityChangedEvent(eventType, created, qualities);
            }
        };

    /**
     * Uses the fixed TARGETQUALITYCHANGEDEVENT type and the time of this call.
     */
    public static AudioTargetQualityChangedEvent create(QualityList<AudioQuality> qualities) {
        return new AudioTargetQualityChangedEvent(AudioTrackEventTypes.TARGETQUALITYCHANGEDEVENT, new Date(),
            qualities);
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringBuilderFactory.create("audio.TargetQualityChangedEvent{qualities=");
        // Joins the qualities with commas and no spaces, each rendered by its own toString; two
        // qualities a and b give "a,b".
        sb.append(TextUtils.join(",", qualities));
        return StringBuilderUtil.append(sb, super.toString(), " }");
    }
}
