/*
 * Announces that an audio track was added to a track list, and carries the new track. FACTORY
 * builds the event from JSON: it creates an AudioTrack from the event data, wires it to the list's
 * player event dispatcher and to the list itself, and takes the timestamp from the JSON. create
 * wraps an existing track with the current time. The constructor is private, so only these two
 * routes produce instances.
 */
package com.valsafen.android.internal.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AddTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.cache.StringBuilderUtil;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.player.track.mediatrack.AudioTrack;
import com.valsafen.android.internal.player.track.mediatrack.AudioTrackFactory;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

import strings.StringBuilderFactory;

public class AudioTrackAddEvent
    extends TrackListEventBase<AddTrackEvent, MediaTrack<AudioQuality>>
    implements AddTrackEvent {

    private AudioTrackAddEvent(
        EventType<AddTrackEvent> type, Date created, MediaTrack<AudioQuality> track) {
        super(type, created, track);
    }

    public static final EventFactory<
        AddTrackEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>>
        FACTORY = new EventFactory<
        AddTrackEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>>() {
        @Override
        public AddTrackEvent createEvent(JavaScriptExecutor jsExecutor,
            SimpleEventType<AddTrackEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>> eventType,
            JSONObject eventObj,
            AbstractTrackList<AbstractMediaTrack<AudioQuality>> trackList) {

            // The raw JSON is wrapped once, and AudioTrackFactory reads the track description from
            // that wrapper.
            JsonObjectWrapper eventJson = new JsonObjectWrapper(eventObj);

            // Unlike the remove and change events, the track is not looked up by uid in the list.
            // AudioTrackFactory builds it from the JSON, with jsExecutor, the dispatcher and the
            // list as its context.
            AudioTrack track = AudioTrackFactory.createAudioTrack(jsExecutor,
                trackList.getPlayerEventDispatcher(), trackList, eventJson);

            Date created = DateUtils.extractEventDate(eventObj);

            return new AudioTrackAddEvent(eventType, created, track);
        }
    };

    /**
     * Uses the fixed ADDTRACK type and the time of this call, and stores the given track as it is.
     */
    public static AudioTrackAddEvent create(MediaTrack<AudioQuality> mediatrack) {
        return new AudioTrackAddEvent(AudioTrackListEventTypes.ADDTRACK, new Date(), mediatrack);
    }

    @Override
    public String toString() {
        // This event adds no field of its own: the label is followed by the base class text and "
        // }" through StringBuilderUtil.append.
        final StringBuilder sb = StringBuilderFactory.create("audio.list.AddTrackEvent{ ");
        return StringBuilderUtil.append(sb, super.toString(), " }");
    }
}
