package qualitylist;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.player.track.mediatrack.quality.AudioQualityFactory;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Reads the qualities of a audio track from the page's JSON array.
 */
public class AudioQualityListParser {

    /**
     * Wraps the JSON array and passes each object, in order, through
     * `AudioQualityFactory.createQuality`. The result is a QualityListHolder over the new list. An
     * empty array gives an empty holder, and the first bad element ends the whole parse.
     */
    public static QualityListHolder<AudioQuality> parseQualities(JSONArray qualitiesJson) {
        JsonArrayWrapper array = new JsonArrayWrapper(qualitiesJson);
        List<AudioQuality> qualities = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            qualities.add(AudioQualityFactory.createQuality(array.getJSONObject(i)));
        }
        return new QualityListHolder<>(qualities);
    }
}
