/*
 * Chooses the cue class to build from the parent track's type: TTML tracks get an ExoTextTrackCue
 * with its TTML type, DATERANGE tracks get a date-range cue, and any other type gets a plain
 * TextTrackCueImpl. The dummy variant builds a detached plain cue used only as a lookup key.
 */
package com.valsafen.android.internal.player.track.texttrack.cue;

import androidx.annotation.NonNull;

import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.exoplayer.texttrack.TextTrackCueType;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.text.ParseException;

import org.json.JSONObject;

public class TextTrackCueFactory {
    private static final String TAG = "c";

    public static TextTrackCueImpl createTextTrackCue(@NonNull AbstractJavaScriptEventDispatcher playerEventDispatcher,
                                                      String jsObjectRef,
                                                      JSONObject cueJson,
                                                      @NonNull TextTrackType parentTrackType) {

        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(cueJson);

        // A null type throws NullPointerException at this switch.
        switch (parentTrackType) {
            case TTML: {
                return new ExoTextTrackCue(playerEventDispatcher,
                        jsObjectRef,
                        jsonObjectWrapper.getString("id"),
                        jsonObjectWrapper.getLong("uid"),
                        cueJson.optDouble("startTime"),
                        cueJson.optDouble("endTime"),
                        jsonObjectWrapper.createCopy(new String[]{"content"}),
                        TextTrackCueType.from(cueJson.optString("ttmlType"))
                );
            }
            // An unparsable date falls through to default. The caller then still gets a plain cue
            // with the same id, uid, times and content instead of an exception.
            case DATERANGE: {
                try {
                    return DateRangeCueFactory.createDateRangeCueFromJSONObject(playerEventDispatcher, jsObjectRef, jsonObjectWrapper, cueJson);
                } catch (ParseException e) {
                    // fallthrough intentionally
                }
            }
            default: {
                return new TextTrackCueImpl(playerEventDispatcher,
                        jsObjectRef,
                        jsonObjectWrapper.getString("id"),
                        jsonObjectWrapper.getLong("uid"),
                        cueJson.optDouble("startTime"),
                        cueJson.optDouble("endTime"),
                        jsonObjectWrapper.createCopy(new String[]{"content"}));
            }
        }
    }

    /**
     * Passes NONE, so the default branch always runs and the result is a plain cue with no
     * dispatcher or object reference, whatever kind of track the JSON came from.
     */
    public static TextTrackCue createTextTrackCueDummy(JSONObject cueJson){
        return createTextTrackCue(null, null, cueJson, TextTrackType.NONE);
    }
}
