/*
 * Reads single fields from the reduced event JSON that the page sends. It also turns the page-side
 * ids of tracks and cues into script text that finds the same object on the page again. Each
 * method reads one key of one event object. The wrapper overloads go through JsonObjectWrapper;
 * the others read plain org.json objects.
 */
package com.valsafen.android.internal.util;

import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import org.json.JSONObject;

/**
 * Reads the "lite" events of tracks, cues and VR, which the page's event processors reduce to
 * the fields the SDK needs. Tracks and cues are named by the id under which the page keeps them in
 * its mirroring maps ("jsObjectRefId").
 */
public class LiteEventUtils {

    public static JsonObjectWrapper extractJSONObjectFromLiteData(JsonObjectWrapper data, String key) {
        return new JsonObjectWrapper(data.getJSONObject(key));
    }

    /**
     * optJSONObject returns null when the key is missing or its value is not an object, so callers
     * must handle null.
     */
    public static JSONObject extractJSONObjectFromLiteData(JSONObject data, String key) {
        return data.optJSONObject(key);
    }

    public static JsonArrayWrapper extractJSONArrayFromLiteData(JsonObjectWrapper data, String key) {
        return new JsonArrayWrapper(data.getJSONArray(key));
    }

    public static boolean extractBooleanFromLiteData(JsonObjectWrapper data, String key) {
        return data.getBoolean(key);
    }

    /**
     * @return The value under the key read by Gson as the given class.
     */
    public static <T> T parseObjectFromLiteData(JsonObjectWrapper data, String key, Class<T> type) {
        // The value is printed back to JSON text and parsed again; a null value prints as "null",
        // and Gson then returns null.
        return GsonHelper.fromJson(String.valueOf(data.get(key)), type);
    }

    public static JsonObjectWrapper extractLiteEventTrack(JsonObjectWrapper data) {
        return extractJSONObjectFromLiteData(data, "track");
    }

    public static int extractLiteEventTrackUid(JSONObject data) {
        // Gives -1 when the track has no uid.
        return new JsonObjectWrapper(data).getJSONObject("track").optInt("uid", -1);
    }

    /**
     * @return A script expression for the page's track of this event.
     */
    public static String extractJsTrackObjectRef(JsonObjectWrapper data) {
        // Builds text, not a lookup: an id of 7 gives a get(7) call on the track map, which only
        // finds the track when the page runs it.
        return "valsafenEventProcessors.trackMirroringMap.get(" + data.getInt("jsObjectRefId") + ")";
    }

    /**
     * @return A script expression for the page's cue of this event.
     */
    public static String extractJsCueObjectRef(JSONObject data) {
        // optInt falls back to 0, so an event without the id yields get(0).
        return "valsafenEventProcessors.cueMirroringMap.get(" + data.optInt("jsObjectRefId") + ")";
    }
}
