/*
 * Announces that an audio track left a track list, and carries that track. FACTORY reads the uid
 * from the track object in the event JSON, resolves it against the given list and takes the
 * timestamp from the JSON. create wraps a given track with the current time and the fixed
 * REMOVETRACK type. The private constructor makes these the only ways to build one.
 */
package com.valsafen.android.internal.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes;
import com.valsafen.android.api.event.track.mediatrack.audio.list.RemoveTrackEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.cache.StringBuilderUtil;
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

import strings.StringBuilderFactory;

public class AudioTrackRemoveEvent
    extends TrackListEventBase<RemoveTrackEvent, MediaTrack<AudioQuality>>
    implements RemoveTrackEvent {

    private AudioTrackRemoveEvent(
        EventType<RemoveTrackEvent> type, Date created, MediaTrack<AudioQuality> track) {
        super(type, created, track);
    }

    public static final EventFactory<
        RemoveTrackEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>>
        FACTORY = new EventFactory<
        RemoveTrackEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>>() {
        @Override
        public RemoveTrackEvent createEvent(JavaScriptExecutor jsExecutor,
            SimpleEventType<RemoveTrackEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>> eventType,
            JSONObject eventObj,
            AbstractTrackList<AbstractMediaTrack<AudioQuality>> trackList) {

            JsonObjectWrapper eventJson = new JsonObjectWrapper(eventObj);

            // Expects JSON such as {"track":{"uid":5}}, from which uid 5 is read and matched in
            // trackList.
            JsonObjectWrapper trackJson = new JsonObjectWrapper(eventJson.getJSONObject("track"));

            int uid = trackJson.getInt("uid");

            // The lookup runs against the list passed in, so the result depends on what that list
            // holds for this uid when the event is parsed.
            MediaTrack<AudioQuality> track = trackList.getMatchingTrack(uid);

            Date created = DateUtils.extractEventDate(eventObj);

            return new AudioTrackRemoveEvent(eventType, created, track);
        }
    };

    /**
     * Uses the call time rather than a JSON date, and stores the given track as it is.
     */
    public static AudioTrackRemoveEvent create(MediaTrack<AudioQuality> mediatrack) {
        return new AudioTrackRemoveEvent(AudioTrackListEventTypes.REMOVETRACK, new Date(), mediatrack);
    }

    @Override
    public String toString() {
        // Only the label and the base class text appear, closed by " }" through
        // StringBuilderUtil.append.
        final StringBuilder sb = StringBuilderFactory.create("audio.list.RemoveTrackEvent{ ");
        return StringBuilderUtil.append(sb, super.toString(), " }");
    }
}
