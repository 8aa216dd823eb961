/*
 * Writes a Cast MediaTrack as a JSON object. trackId is always written, and type and subtype are
 * written as upper-case names. Text fields are written only when they are present. customData is
 * parsed from its text form, so it is embedded as JSON structure rather than as a quoted string.
 */
package com.valsafen.android.internal.util.gson;

import android.text.TextUtils;

import com.google.android.gms.cast.MediaTrack;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class MediaTrackSerializer implements JsonSerializer<MediaTrack> {

    /**
     * Used only to parse the customData text.
     */
    private static Gson gson = new Gson();

    @Override
    public JsonElement serialize(MediaTrack src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonElement = new JsonObject();
        jsonElement.addProperty("trackId", src.getId());
        // default falls through to TYPE_UNKNOWN, so an unrecognised type number leaves "type" out
        // entirely.
        switch (src.getType()) {
            default:
            case MediaTrack.TYPE_UNKNOWN:
                break;
            case MediaTrack.TYPE_TEXT:
                jsonElement.addProperty("type", "TEXT");
                break;
            case MediaTrack.TYPE_AUDIO:
                jsonElement.addProperty("type", "AUDIO");
                break;
            case MediaTrack.TYPE_VIDEO:
                jsonElement.addProperty("type", "VIDEO");
                break;
        }
        if (src.getContentId() != null) {
            jsonElement.addProperty("trackContentId", src.getContentId());
        }
        if (src.getContentType() != null) {
            jsonElement.addProperty("trackContentType",  src.getContentType());
        }
        if (src.getName() != null) {
            jsonElement.addProperty("name",  src.getName());
        }
        // An empty language is skipped as well as a null one; the other text fields above are
        // skipped only when null.
        if (!TextUtils.isEmpty(src.getLanguage())) {
            jsonElement.addProperty("language",  src.getLanguage());
        }
        // As with type, an unrecognised subtype or SUBTYPE_NONE leaves "subtype" out.
        switch (src.getSubtype()) {
            default:
            case MediaTrack.SUBTYPE_NONE:
                break;
            case MediaTrack.SUBTYPE_SUBTITLES:
                jsonElement.addProperty("subtype", "SUBTITLES");
                break;
            case MediaTrack.SUBTYPE_CAPTIONS:
                jsonElement.addProperty("subtype", "CAPTIONS");
                break;
            case MediaTrack.SUBTYPE_DESCRIPTIONS:
                jsonElement.addProperty("subtype", "DESCRIPTIONS");
                break;
            case MediaTrack.SUBTYPE_CHAPTERS:
                jsonElement.addProperty("subtype", "CHAPTERS");
                break;
            case MediaTrack.SUBTYPE_METADATA:
                jsonElement.addProperty("subtype", "METADATA");
                break;
        }
        if ( src.getCustomData() != null) {
            // String.valueOf gives the JSON text of the custom data, and parsing it back yields a
            // JsonElement. So {"k":1} is added as an object, not as the string "{\"k\":1}".
            jsonElement.add("customData",  gson.fromJson(String.valueOf(src.getCustomData()), JsonElement.class));
        }
        return jsonElement;
    }
}
