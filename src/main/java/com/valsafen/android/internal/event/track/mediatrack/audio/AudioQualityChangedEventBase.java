/*
 * Base for events that carry a single quality: it stores the quality given at construction and
 * returns it from getQuality. parseQuality lets subclasses read a quality uid from event JSON and
 * map it to the media track's matching quality.
 */
package com.valsafen.android.internal.event.track.mediatrack.audio;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.QualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.internal.event.track.AbstractTrackEvent;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

abstract public class AudioQualityChangedEventBase<Q extends Quality, E extends QualityChangedEvent>
    extends AbstractTrackEvent<E>
    implements QualityChangedEvent<Q, E> {

    protected final Q quality;

    public AudioQualityChangedEventBase(
        EventType<E> type, Date created, Q quality) {
        super(type, created);

        this.quality = quality;
    }

    /**
     * Expects the event JSON to hold an object under "quality" with an integer "uid". For example,
     * {"quality":{"uid":3}} resolves to mediaTrack.getMatchingQuality(3).
     */
    static public <Q extends Quality> Q parseQuality(
        JSONObject eventJson,
        AbstractMediaTrack<Q> mediaTrack) {

        JsonObjectWrapper eventObj = new JsonObjectWrapper(eventJson);

        JsonObjectWrapper qualityObj = new JsonObjectWrapper(eventObj.getJSONObject("quality"));
        int uid = qualityObj.getInt("uid");

        return mediaTrack.getMatchingQuality(uid);
    }

    @Override
    public Q getQuality() {
        return quality;
    }

}
