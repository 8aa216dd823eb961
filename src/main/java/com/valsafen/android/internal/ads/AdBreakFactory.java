/*
 * Turns a JSON ad break object into an immutable AdBreakImpl, parsing its nested ads through
 * AdFactory.
 */
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.event.ads.AdIntegrationKind;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;

public class AdBreakFactory {
    public static AdBreak createAdBreak(JsonObjectWrapper jsonObject) {
        // A missing "ads" array yields an empty list and a missing "maxRemainingDuration" yields
        // -1, while the other three keys go through the wrapper's own getters. Arguments follow
        // the constructor order: maxDuration, maxRemainingDuration, timeOffset, then integration.
        return new AdBreakImpl(
                jsonObject.getInternalJSONObject().optJSONArray("ads") != null ?
                        AdFactory.createAds(new JsonArrayWrapper(jsonObject.getInternalJSONObject().optJSONArray("ads"))) :
                        new ArrayList<>(),
                jsonObject.getInt("maxDuration"),
                jsonObject.getInternalJSONObject().optInt("maxRemainingDuration", -1),
                jsonObject.getInt("timeOffset"),
                AdIntegrationKind.from(jsonObject.getString("integration"))
        );
    }
}
