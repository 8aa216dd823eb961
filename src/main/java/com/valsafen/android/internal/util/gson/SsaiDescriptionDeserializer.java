/*
 * Picks the SsaiDescription class from the object's "integration" string, mapped through
 * SsaiIntegration.from. YOSPACE is bound by a plain Gson. GOOGLE_DAI goes through GsonHelper, so
 * GoogleDaiConfigurationDeserializer chooses between VOD and live. A missing field, a null mapping
 * or an unhandled constant raises JsonParseException.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.ssai.SsaiIntegration;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;

import java.lang.reflect.Type;

class SsaiDescriptionDeserializer implements JsonDeserializer<SsaiDescription> {

    /**
     * Has no custom adapters; it is used only for the YOSPACE case.
     */
    private static final Gson gson = new Gson();

    @Override
    public SsaiDescription deserialize(final JsonElement json,
                                       final Type typeOfT,
                                       final JsonDeserializationContext context) throws JsonParseException {

        if (json.getAsJsonObject().has("integration")) {
            String integrationStr = json.getAsJsonObject().get("integration").getAsString();
            final SsaiIntegration integration = SsaiIntegration.from(integrationStr);
            if (integration == null) {
                throw new JsonParseException("SSAI Integration does not exist");
            }

            switch (integration) {
                case YOSPACE:
                    return gson.fromJson(json, YoSpaceDescription.class);
                case GOOGLE_DAI:
                    // The object is turned back into text for GsonHelper. GoogleDaiConfiguration
                    // is not SourceDescription, so the plain builder is used, and it has the
                    // exact-type GoogleDai deserializer.
                    return GsonHelper.fromJson(json.getAsJsonObject().toString(), GoogleDaiConfiguration.class);
                default:
                    // Reached by any SsaiIntegration constant not listed above.
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        } else {
            throw new JsonParseException("Integration does not exist");
        }
    }

    public SsaiDescriptionDeserializer() {}
}
