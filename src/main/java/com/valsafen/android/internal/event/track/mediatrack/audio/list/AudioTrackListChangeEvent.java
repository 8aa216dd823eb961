/*
 * Signals a change to an audio track in a track list, and carries the affected track. FACTORY
 * finds the track in the given list by a uid that LiteEventUtils extracts from the event JSON, and
 * takes the timestamp from the same JSON. create wraps a given track with the current time and the
 * fixed TRACKLISTCHANGE type. The private constructor leaves these two as the only ways to build
 * one.
 */
package com.valsafen.android.internal.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes;
import com.valsafen.android.api.event.track.mediatrack.audio.list.TrackListChangeEvent;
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
import com.valsafen.android.internal.util.LiteEventUtils;

import java.util.Date;

import org.json.JSONObject;

import strings.StringBuilderFactory;

public class AudioTrackListChangeEvent
    extends TrackListEventBase<TrackListChangeEvent, MediaTrack<AudioQuality>>
    implements TrackListChangeEvent {

    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.mediatrack_list_ChangeEvent_processor";

    private AudioTrackListChangeEvent(
        EventType<TrackListChangeEvent> type, Date created, MediaTrack<AudioQuality> track) {
        super(type, created, track);
    }

    public static final EventFactory<
        TrackListChangeEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>>
        FACTORY = new EventFactory<
        TrackListChangeEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>>() {
        @Override
        public TrackListChangeEvent createEvent(JavaScriptExecutor jsExecutor,
            SimpleEventType<TrackListChangeEvent, AbstractTrackList<AbstractMediaTrack<AudioQuality>>> eventType,
            JSONObject eventObj,
            AbstractTrackList<AbstractMediaTrack<AudioQuality>> trackList) {

            // Here the uid comes from LiteEventUtils, not from a "track" object read directly as
            // in the remove event. The track returned is whatever the list matches to that uid
            // when the event is parsed.
            MediaTrack<AudioQuality> track =
                trackList.getMatchingTrack(LiteEventUtils.extractLiteEventTrackUid(eventObj));

            Date created = DateUtils.extractEventDate(eventObj);

            return new AudioTrackListChangeEvent(eventType, created, track);
        }
    };

    /**
     * Builds the event without JSON; the timestamp is the time of the call.
     */
    public static AudioTrackListChangeEvent create(MediaTrack<AudioQuality> track) {
        return new AudioTrackListChangeEvent(AudioTrackListEventTypes.TRACKLISTCHANGE, new Date(), track);
    }

    @Override
    public String toString() {
        // This event adds no field of its own: the label is followed by the base class text and a
        // closing " }" through StringBuilderUtil.append.
        final StringBuilder sb = StringBuilderFactory.create("audio.list.TrackListChangeEvent{ ");
        return StringBuilderUtil.append(sb, super.toString(), " }");
    }
}
