/*
 * Chooses the VOD or live Google DAI configuration class from the object's "availabilityType"
 * string, mapped through StreamType.from, and binds the JSON to that class with a plain Gson. An
 * absent field, a null mapping or any other stream type raises JsonParseException.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.StreamType;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiLiveConfiguration;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiVodConfiguration;

import java.lang.reflect.Type;

class GoogleDaiConfigurationDeserializer implements JsonDeserializer<GoogleDaiConfiguration> {

    /**
     * Has no custom adapters, so the chosen subclass binds by reflection only.
     */
    private static Gson gson = new Gson();

    @Override
    public GoogleDaiConfiguration deserialize(final JsonElement json,
                                              final Type typeOfT,
                                              final JsonDeserializationContext context) throws JsonParseException {

        // Required; unlike the DRM case, there is no default class when the field is absent.
        if (json.getAsJsonObject().has("availabilityType")) {
            String availabilityType = json.getAsJsonObject().get("availabilityType").getAsString();
            StreamType streamType = StreamType.from(availabilityType);
            // Checked before the switch, which would otherwise throw NullPointerException.
            if (streamType == null) {
                throw new JsonParseException("StreamType does not exist");
            }
            switch (streamType) {
                case VOD:
                    return gson.fromJson(json, GoogleDaiVodConfiguration.class);
                case LIVE:
                    return gson.fromJson(json, GoogleDaiLiveConfiguration.class);
                // Reached by any StreamType constant other than VOD and LIVE.
                default:
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        } else {
            throw new JsonParseException("AvailabilityType does not exist");
        }
    }

    public GoogleDaiConfigurationDeserializer() {}
}
