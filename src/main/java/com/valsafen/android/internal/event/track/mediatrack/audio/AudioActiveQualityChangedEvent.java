/*
 * Represents a change of the audio quality that is actively playing, and holds one AudioQuality.
 * Instances come from two routes. FACTORY builds one from a JSON event, resolving the quality uid
 * against the media track and taking the timestamp from the JSON. create builds one directly, with
 * the current time and the fixed ACTIVEQUALITYCHANGEDEVENT type. The constructor is private, so
 * these two routes are the only ways to get an instance.
 */
package com.valsafen.android.internal.event.track.mediatrack.audio;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.AudioTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.cache.StringBuilderUtil;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

import strings.StringBuilderFactory;

public class AudioActiveQualityChangedEvent
    extends AudioQualityChangedEventBase<AudioQuality, ActiveQualityChangedEvent>
    implements ActiveQualityChangedEvent {

    private AudioActiveQualityChangedEvent(EventType<ActiveQualityChangedEvent> type, Date created,
        AudioQuality quality) {
        super(type, created, quality);
    }

    public static final EventFactory<ActiveQualityChangedEvent, AbstractMediaTrack<AudioQuality>>
        FACTORY = new EventFactory<ActiveQualityChangedEvent, AbstractMediaTrack<AudioQuality>>() {
        @Override
        public AudioActiveQualityChangedEvent createEvent(JavaScriptExecutor jsExecutor,
            SimpleEventType<ActiveQualityChangedEvent, AbstractMediaTrack<AudioQuality>> eventType,
            JSONObject eventObj,
            AbstractMediaTrack<AudioQuality> mediaTrack) {

            // The JSON supplies only a uid under "quality"; the quality object itself is resolved
            // by mediaTrack.
            AudioQuality quality = parseQuality(eventObj, mediaTrack);

            Date created = DateUtils.extractEventDate(eventObj);

            return new AudioActiveQualityChangedEvent(eventType, created, quality);
        }
    };

    /**
     * Used when there is no JSON event; the creation time is the moment of this call.
     */
    public static AudioActiveQualityChangedEvent create(AudioQuality quality) {
        return new AudioActiveQualityChangedEvent(AudioTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT, new Date(), quality);
    }

    @Override
    public String toString() {
        // The string has the form audio.ActiveQualityChangedEvent{quality=<quality>. The builder
        // then goes, with the base class text and " }", to StringBuilderUtil.append to finish it.
        final StringBuilder sb = StringBuilderFactory.create("audio.ActiveQualityChangedEvent{quality=");
        sb.append(getQuality());
        return StringBuilderUtil.append(sb, super.toString(), " }");
    }
}
