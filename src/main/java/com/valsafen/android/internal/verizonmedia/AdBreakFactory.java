/*
 * Builds an AdBreakImpl from a JSON string whose top-level "adBreak" object carries a uid, start,
 * end and duration times, a skip offset and an "ads" array. Each array entry becomes an AdImpl
 * through AdFactory. The same dispatcher is handed to every ad and to the break, so all their
 * events go through one dispatcher.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdBreakFactory {

    public static AdBreakImpl createVerizonMediaAdBreak(AbstractJavaScriptEventDispatcher playerEventDispatcher,
                                                        String json, JavaScriptExecutor javaScriptExecutor) {
        JSONObject adBreakObject = new JsonObjectWrapper(json).getJSONObject("adBreak");
        JsonObjectWrapper obj = new JsonObjectWrapper(adBreakObject);

        JsonArrayWrapper adsArray = new JsonArrayWrapper(obj.getJSONArray("ads"));
        List<AdImpl> ads = new ArrayList<>();
        // Ads keep the array order, so element i of "ads" is index i in the break's ad list.
        for (int i = 0; i < adsArray.length(); i++) {
            JsonObjectWrapper adObj = new JsonObjectWrapper(adsArray.getJSONObject(i));
            ads.add(AdFactory.createVerizonMediaAd(playerEventDispatcher, adObj));
        }

        return new AdBreakImpl(playerEventDispatcher,
                obj.getInt("uid"),
                obj.getDouble("startTime"),
                obj.getDouble("endTime"),
                obj.getDouble("duration"),
                ads,
                obj.getDouble("skipOffset"),
                javaScriptExecutor);
    }

}
