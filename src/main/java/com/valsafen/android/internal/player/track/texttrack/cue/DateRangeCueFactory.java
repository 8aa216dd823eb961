/*
 * Builds date-range cues from cue JSON and reapplies later updates to them. Creation fixes the
 * identity, times, content and start date in the constructor, then runs updateDateRangeCue for the
 * remaining fields; the cue's UPDATE processor reruns that same method. Base64 fields become byte
 * arrays. Custom attributes become a map of Double, String or byte[] values, chosen by each
 * attribute's type tag. A start or end date that DateUtils cannot parse reaches the caller as
 * ParseException.
 */
package com.valsafen.android.internal.player.track.texttrack.cue;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DateRangeCueFactory {

    private static final String TAG = "a";

    /**
     * Returns null for a null, empty or malformed string, so callers never see the
     * IllegalArgumentException that Base64.decode throws.
     */
    private static byte[] decodeBase64(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }

        try {
            return Base64.decode(str, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
    
    /**
     * Type tags that an attribute's "type" field is matched against. The private constants are
     * still reachable from the enclosing factory.
     */
    public class DateRangeCaTypes {
        private static final String NUMBER = "daterange-ca-type_number";
        private static final String STRING = "daterange-ca-type_string";
        private static final String ARRAYBUFFER = "daterange-ca-type_arraybuffer";

        private DateRangeCaTypes() {}
    }

    /**
     * Returns null for a null object. Keys whose value is not an object, has no type or has an
     * unknown type are skipped. Example: {"k":{"type":"daterange-ca-type_number","value":2}} gives
     * k mapped to 2.0. A number value optDouble cannot read gives NaN, and that key is left out.
     */
    private static Map<String, Object> parseCustomAttributes(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        Map<String, Object> attributes = new HashMap<>();

        Iterator<?> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            JSONObject value = jsonObject.optJSONObject(key);

            if (value != null) {
                String type = value.optString("type", null);
                if (type != null) {
                    switch (type) {
                        case DateRangeCaTypes.NUMBER:
                            Double num = value.optDouble("value");
                            if (!num.isNaN()) {
                                attributes.put(key, num);
                            }
                            break;

                        case DateRangeCaTypes.STRING:
                            String str = value.optString("value", null);
                            if (str != null) {
                                attributes.put(key, str);
                            }
                            break;

                        case DateRangeCaTypes.ARRAYBUFFER:
                            String base64 = value.optString("value", null);
                            if (base64 != null) {
                                // An invalid base64 value is still stored under its key, as null,
                                // because decodeBase64 returns null for it.
                                attributes.put(key, decodeBase64(base64));
                            }
                            break;
                    }
                }
            }
        }

        return attributes;
    }

    /**
     * id and uid are read through the wrapper. startTime and endTime use optDouble and become NaN
     * when absent. A startDate that cannot be parsed throws before any cue is made.
     */
    public static DateRangeCueImpl createDateRangeCueFromJSONObject(@NonNull AbstractJavaScriptEventDispatcher playerEventDispatcher,
                                                                    String jsObjectRef,
                                                                    JsonObjectWrapper jsonObjectWrapper,
                                                                    JSONObject cueJson) throws ParseException {

        DateRangeCueImpl dateRangeCue = new DateRangeCueImpl(playerEventDispatcher,
                jsObjectRef,
                jsonObjectWrapper.getString("id"),
                jsonObjectWrapper.getLong("uid"),
                cueJson.optDouble("startTime"),
                cueJson.optDouble("endTime"),
                jsonObjectWrapper.createCopy(new String[]{"content"}),
                DateUtils.createDate(cueJson.optString("startDate"))
        );

        updateDateRangeCue(cueJson, dateRangeCue);

        return dateRangeCue;
    }

    /**
     * Every call overwrites the class, endOnNext, the three SCTE-35 fields and the custom
     * attributes, so any of these missing from an update is reset to null or false. endDate,
     * duration and plannedDuration are set only when present, so earlier values survive an update
     * that omits them.
     */
    public static void updateDateRangeCue(JSONObject cueJson, DateRangeCueImpl updateDateRangeCue) throws ParseException {

        updateDateRangeCue.setAttributeClass(cueJson.optString("class", null));
        
        String endDate = cueJson.optString("endDate", null);
        if (endDate != null) {
            // If this parse throws, the class has already been updated but nothing after it has.
            updateDateRangeCue.setEndDate(DateUtils.createDate(endDate));
        }

        // NaN marks an absent or non-numeric value.
        Double duration = cueJson.optDouble("duration", Double.NaN);
        if (!duration.isNaN()) {
            updateDateRangeCue.setDuration(duration);
        }

        Double plannedDuration = cueJson.optDouble("plannedDuration", Double.NaN);
        if (!plannedDuration.isNaN()) {
            updateDateRangeCue.setPlannedDuration(plannedDuration);
        }

        updateDateRangeCue.setEndOnNext(cueJson.optBoolean("endOnNext", false));
        updateDateRangeCue.setScte35Cmd(decodeBase64(cueJson.optString("scte35Cmd", null)));
        updateDateRangeCue.setScte35In(decodeBase64(cueJson.optString("scte35In", null)));
        updateDateRangeCue.setScte35Out(decodeBase64(cueJson.optString("scte35Out", null)));
        updateDateRangeCue.setCustomAttributes(parseCustomAttributes(cueJson.optJSONObject("customAttributes")));
    }
}
