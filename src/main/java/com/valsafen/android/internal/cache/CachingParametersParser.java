/*
 * Rebuilds CachingParameters from JSON sent by JavaScript. amount and expirationDate are read as
 * strings, and the date is converted through DateUtils. bandwidth is read as a nullable Long.
 */
package com.valsafen.android.internal.cache;

import com.valsafen.android.api.cache.CachingParameters;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import org.json.JSONObject;

class CachingParametersParser {

    public static CachingParameters fromJson(JSONObject messageObject) {
        JsonObjectWrapper json = new JsonObjectWrapper(messageObject);
        Long bandwidth = json.getNullableLong("bandwidth");
        return new CachingParameters.Builder()
                .amount(json.getString("amount"))
                .bandwidth(bandwidth)
                .expirationDate(DateUtils.createDate(json.getString("expirationDate")))
                .build();
    }
}
