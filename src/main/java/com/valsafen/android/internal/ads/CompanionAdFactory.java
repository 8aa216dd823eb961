/*
 * Converts a JSON array of companion objects into a list of CompanionAdImpl values in the same
 * order.
 */
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.CompanionAd;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CompanionAdFactory {
    public CompanionAdFactory() {
    }

    public static List<CompanionAd> createCompanions(JsonArrayWrapper companions) {
        List<CompanionAd> result = new ArrayList<>();

        for (int index = 0; index < companions.length(); index++) {
            JSONObject companion = companions.getJSONObject(index);
            JsonObjectWrapper wrapper = new JsonObjectWrapper(companion);
            // Missing strings become empty and a missing height becomes 0 through the opt getters,
            // but width is read with the wrapper's getInt. Arguments follow the constructor order,
            // with width placed after resourceURI.
            result.add(new CompanionAdImpl(companion.optString("adSlotId"),
                    companion.optString("altText"),
                    companion.optString("clickThrough"),
                    companion.optInt("height"),
                    companion.optString("resourceURI"),
                    wrapper.getInt("width"),
                    companion.optString("type")));
        }

        return result;
    }
}
