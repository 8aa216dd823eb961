/*
 * Converts a JSON object into a SourceDescription by turning it into a string and letting a new
 * Gson instance map it on each call.
 */
package com.valsafen.android.internal.source;

import com.google.gson.Gson;
import com.valsafen.android.api.source.SourceDescription;

import org.json.JSONObject;

public class SourceDescriptionParser {

    public static SourceDescription createSourceDescription(JSONObject sourceDescriptionJSON) {
        Gson gson = new Gson();
        return gson.fromJson(sourceDescriptionJSON.toString(), SourceDescription.class);
    }
}
