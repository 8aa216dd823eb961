/*
 * Parses ad JSON into API ad objects. createAd builds a base ad with AdBuilder and wraps it as a
 * linear or nonlinear ad depending on "type". When the integration is GOOGLE_IMA, it wraps that ad
 * again with IMA fields. createAds applies createAd to each array element, and the remaining
 * helpers convert the optional IMA string arrays and universal id arrays.
 */
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.UniversalAdId;
import com.valsafen.android.api.event.ads.AdIntegrationKind;
import com.valsafen.android.internal.ads.AdBuilders.AdBuilder;
import com.valsafen.android.internal.ads.AdBuilders.GoogleImaAdBuilder;
import com.valsafen.android.internal.ads.AdBuilders.LinearAdBuilder;
import com.valsafen.android.internal.ads.AdBuilders.NonLinearAdBuilder;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdFactory {
    public static Ad createAd(JSONObject jsonObject) {
        // A null object produces a null ad rather than an exception.
        if (jsonObject == null) return null;
        JsonObjectWrapper wrapper = new JsonObjectWrapper(jsonObject);
        String type = jsonObject.optString("type");
        if (type == null) return null;
        // Integration and companions are read through the wrapper's getters, while the other base
        // fields use org.json opt methods, so a missing "id" becomes an empty string and a missing
        // "skipOffset" becomes 0.
        AdIntegrationKind integration = AdIntegrationKind.from(wrapper.getString("integration"));
        JSONObject adBreak = jsonObject.optJSONObject("adBreak");
        // The base ad is only an intermediate: it becomes the wrapped ad of the linear or
        // nonlinear object, and it is discarded when the type matches neither.
        Ad ad = AdBuilder.newAdBuilder(integration, type)
                .adBreak( adBreak != null ? AdBreakFactory.createAdBreak(new JsonObjectWrapper(adBreak)) : null)
                .companionAds(CompanionAdFactory.createCompanions(new JsonArrayWrapper(wrapper.getJSONArray("companions"))))
                .id(jsonObject.optString("id"))
                .skipOffset(jsonObject.optInt("skipOffset"))
                .build();

        // only linear and nonlinear ads are returned, any other type yields null
        Ad result = null;

        if(AdTypes.LINEAR.equals(type)) {
            result = LinearAdBuilder.newAdBuilder(ad)
                    .duration(jsonObject.optInt("duration"))
                    .mediaFiles(MediaFileFactory.createMediaFiles(
                            new JsonArrayWrapper(wrapper.getJSONArray("mediaFiles"))))
                    .build();
        }

        if(AdTypes.NONLINEAR.equals(type)) {
            result = NonLinearAdBuilder.newAdBuilder(ad)
                    .clickThrough(jsonObject.optString("clickThrough"))
                    .resourceURI(jsonObject.optString("resourceURI"))
                    .build();
        }

        // Trace: type "nonlinear" with integration GOOGLE_IMA goes from AdImpl to
        // NonLinearAdWrapper to GoogleImaNonLinearAd. With any other integration, the
        // NonLinearAdWrapper is returned unchanged.
        if(result != null) {
            switch (integration) {
                // A missing "adSystem" or "creativeId" stays null, missing wrapper arrays become
                // null lists, a missing "bitrate" becomes 0, and missing trafficking parameters
                // become an empty string.
                case GOOGLE_IMA:
                    // when integration type equals GOOGLE_IMA, the following props are being provided
                    result = GoogleImaAdBuilder.newAdBuilder(result)
                            .setAdSystem(jsonObject.optString("adSystem", null))
                            .setCreativeId(jsonObject.optString("creativeId", null))
                            .setWrapperAdIds(parseStringArray(jsonObject.optJSONArray("wrapperAdIds")))
                            .setWrapperAdSystems(parseStringArray(jsonObject.optJSONArray("wrapperAdSystems")))
                            .setWrapperCreativeIds(parseStringArray(jsonObject.optJSONArray("wrapperCreativeIds")))
                            .setVastMediaBitrate(jsonObject.optInt("bitrate", 0))
                            .setUniversalAdIds(createUniversalAdIds(
                                    new JsonArrayWrapper(jsonObject.optJSONArray("universalAdIds"))))
                            .setTraffickingParameters(jsonObject.optString("traffickingParametersString", ""))
                            .build();
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    /**
     * Keeps element order with one entry per element, so ads of unsupported types appear as null
     * entries in the list.
     */
    public static List<Ad> createAds(JsonArrayWrapper ads) {
        List<Ad> result = new ArrayList<>();

        for (int index = 0; index < ads.length(); index++) {
            result.add(createAd(ads.getJSONObject(index)));
        }

        return result;
    }

    /**
     * Returns null, not an empty list, when the array is absent; otherwise each element is read
     * with optString, which turns non-string values into their string form.
     */
    private static ArrayList<String> parseStringArray(JSONArray jsonArray) {
        if (jsonArray != null) {
            ArrayList<String> stringArray = new ArrayList<>(jsonArray.length());
            for (int index = 0; index < jsonArray.length(); index++) {
                stringArray.add(jsonArray.optString(index));
            }
            return stringArray;
        }
        return null;
    }

    /**
     * Each entry becomes a UniversalAdIdImpl built from its "adIdRegistry" and "adIdValue" keys,
     * with empty strings for missing keys.
     */
    public static List<UniversalAdId> createUniversalAdIds(JsonArrayWrapper universalAdIds) {
        List<UniversalAdId> result = new ArrayList<>();

        for (int index = 0; index < universalAdIds.length(); index++) {
            JSONObject jsonUniversalAdId = universalAdIds.getJSONObject(index);
            result.add(
                    new UniversalAdIdImpl(jsonUniversalAdId.optString("adIdRegistry"),
                            jsonUniversalAdId.optString("adIdValue"))
            );
        }

        return result;
    }

}
