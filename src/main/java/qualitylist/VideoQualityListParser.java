/*
 * Wraps the JSON array and passes each object, in order, through
 * `VideoQualityFactory.createQuality`. The result is a QualityListHolder over the new list. An
 * empty array gives an empty holder, and the first bad element ends the whole parse.
 */
package qualitylist;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.player.track.mediatrack.quality.VideoQualityFactory;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Reads the qualities of a video track from the page's JSON array.
 */
public class VideoQualityListParser {

    public static QualityListHolder<VideoQuality> parseQualities(JSONArray qualitiesJson) {
        JsonArrayWrapper array = new JsonArrayWrapper(qualitiesJson);
        List<VideoQuality> qualities = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            qualities.add(VideoQualityFactory.createQuality(array.getJSONObject(i)));
        }
        return new QualityListHolder<>(qualities);
    }
}
