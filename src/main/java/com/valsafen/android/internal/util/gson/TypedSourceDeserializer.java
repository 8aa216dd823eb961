/*
 * Decides which TypedSource class to build from the object's optional "integration" string.
 * VERIZONMEDIA becomes VerizonMediaSource and MEDIATAILOR is rejected. NONE, an unknown name and a
 * missing field all fall back to TypedSource itself. Each case turns the object back into text and
 * parses it with GsonHelper's plain builder.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.internal.source.SourceIntegration;

import java.lang.reflect.Type;

class TypedSourceDeserializer implements JsonDeserializer<TypedSource> {

    @Override
    public TypedSource deserialize(final JsonElement json,
                                   final Type typeOfT,
                                   final JsonDeserializationContext context) throws JsonParseException {

        if (json.getAsJsonObject().has("integration")) {
            String integrationStr = json.getAsJsonObject().get("integration").getAsString();
            final SourceIntegration sourceIntegration = SourceIntegration.from(integrationStr);
            if (sourceIntegration == null) {
                // An unrecognised name falls back to the base type instead of failing, unlike the
                // SSAI and DRM deserializers.
                return parseSource(json.toString(), TypedSource.class);
            }

            switch (sourceIntegration) {
                case VERIZONMEDIA:
                    // The plain builder has a hierarchy adapter for VerizonMediaSource, so this
                    // class is parsed by that adapter.
                    return parseSource(json.toString(), VerizonMediaSource.class);
                case MEDIATAILOR:
                    throw new JsonParseException("MediaTailor is currently not supported");
                case NONE:
                    return parseSource(json.toString(), TypedSource.class);
                default:
                    // Reached by any SourceIntegration constant not listed above.
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        } else {
            return parseSource(json.toString(), TypedSource.class);
        }
    }

    public TypedSourceDeserializer() {}

    // Uses the plain builder, which has no TypedSource adapter, to avoid recursing into this deserializer
    private <T extends TypedSource> T parseSource(String json, Class<T> classOfT) {
        // The flag false keeps the plain builder even if classOfT were SourceDescription-related.
        return GsonHelper.fromJson(json, classOfT, false);
    }
}
