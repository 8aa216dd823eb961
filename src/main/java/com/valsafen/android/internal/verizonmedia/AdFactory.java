/*
 * Turns one ad's JSON object into an AdImpl, copying its events, companion ads, extensions and
 * FreeWheel parameters into plain Java collections. Companions are built by calling this same
 * method on each nested object, so a companion can carry companions of its own.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdFactory {
    public static AdImpl createVerizonMediaAd(AbstractJavaScriptEventDispatcher playerEventDispatcher,
                                       JsonObjectWrapper obj) {

        JSONObject jsonEvents = obj.getJSONObject("events");
        HashMap<String, List<String>> events = new HashMap<>();
        Iterator<String> eventIterator = jsonEvents.keys();
        // Each event name maps to its list of strings. A value that is not an array, such as
        // {"click": null}, becomes an empty list because the "[]" fallback is parsed instead.
        while (eventIterator.hasNext()) {
            String event = eventIterator.next();
            JSONArray array = jsonEvents.optJSONArray(event);
            events.put(event, Arrays.asList(GsonHelper.fromJson(array != null ? array.toString() : "[]", String[].class)));
        }

        List<AdImpl> companions = new ArrayList<>();
        JsonArrayWrapper companionsArray = new JsonArrayWrapper(obj.getJSONArray("companions"));
        for (int i = 0; i < companionsArray.length(); i++) {
            JsonObjectWrapper companionObj = new JsonObjectWrapper(companionsArray.getJSONObject(i));
            // The recursion ends at an ad whose "companions" array is empty.
            companions.add(createVerizonMediaAd(playerEventDispatcher, companionObj));
        }

        // Gson decodes each extension into generic Java objects; the list from Arrays.asList has a
        // fixed size.
        List<Object> extensions = Arrays.asList(GsonHelper.fromJson(obj.getJSONArray("extensions").toString(), Object[].class));

        JSONObject jsonFreewheels = obj.getJSONObject("freeWheelParameters");
        HashMap<String, String> freewheel = new HashMap<>();
        Iterator<String> freewheelIterator = jsonFreewheels.keys();
        while (freewheelIterator.hasNext()) {
            String key = freewheelIterator.next();
            // optString turns a non-string value into its text, so 5 becomes "5" and every
            // parameter is stored as a string.
            String value = jsonFreewheels.optString(key);
            freewheel.put(key, value != null ? value : "");
        }

        return new AdImpl(playerEventDispatcher,
                obj.getInt("uid"),
                obj.getDouble("startTime"),
                obj.getDouble("endTime"),
                obj.getDouble("duration"),
                obj.getString("apiFramework"),
                obj.getString("creative"),
                obj.getString("mimeType"),
                obj.getDouble("width"),
                obj.getDouble("height"),
                events,
                companions,
                extensions,
                freewheel);
    }
}
