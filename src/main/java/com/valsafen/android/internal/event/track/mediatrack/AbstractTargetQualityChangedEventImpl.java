/*
 * Carries a target-quality change as a list of qualities, and turns such a list from event JSON
 * into Quality objects. The constructor hands the first entry of the list up to the single-quality
 * base, so getQuality returns the head while getQualities returns the whole list. parseQualities
 * maps a JSON array of uid entries to the qualities of the given media track.
 */
package com.valsafen.android.internal.event.track.mediatrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.event.track.mediatrack.audio.AudioQualityChangedEventBase;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractTargetQualityChangedEventImpl<Q extends Quality>
    extends AudioQualityChangedEventBase<Q, AbstractTargetQualityChangedEvent<Q>>
    implements AbstractTargetQualityChangedEvent<Q> {

    protected QualityList<Q> qualities;

    public AbstractTargetQualityChangedEventImpl(
        EventType<AbstractTargetQualityChangedEvent<Q>> type,
        Date created,
        QualityList<Q> qualities) {

        // An empty list gives the base a null quality; for a list [high, low], getQuality yields
        // high.
        super(type, created,
            qualities.length() > 0 ? qualities.getItem(0) : null);

        this.qualities = qualities;
    }

    static public <Q extends Quality> List<Q> parseQualities(
        JSONObject eventJson,
        AbstractMediaTrack<Q> mediaTrack) {

        JsonObjectWrapper eventObj = new JsonObjectWrapper(eventJson);

        JsonArrayWrapper qualitiesArr = new JsonArrayWrapper(eventObj.getJSONArray("qualities"));

        List<Q> qualities = new ArrayList<>();
        // Each entry is resolved on its own, and one whose read throws JSONException is skipped.
        // So three entries with the second malformed yield a two-element list in their original
        // order.
        for (int i = 0; i < qualitiesArr.length(); i++) {
            try {
                int uid = qualitiesArr.getJSONObject(i).getInt("uid");

                qualities.add(mediaTrack.getMatchingQuality(uid));
            } catch (JSONException e) {
                // ignore any invalid quality descriptions
            }
        }

        return qualities;
    }

    @Override
    public QualityList<Q> getQualities() {
        return qualities;
    }
}
