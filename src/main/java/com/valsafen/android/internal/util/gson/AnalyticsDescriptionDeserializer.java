/*
 * Builds an AnalyticsDescription from a JSON object by reading its "integration" string, mapping
 * it through AnalyticsIntegration.from and switching on the result. Youbora options are built one
 * field at a time through YouboraOptions.Builder. Moat, Conviva and Agama objects are bound
 * directly to their classes by a plain Gson. A missing field, a null mapping or an integration not
 * handled by the switch ends in JsonParseException.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.analytics.AgamaSourceConfiguration;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.analytics.AnalyticsIntegration;
import com.valsafen.android.api.source.analytics.ConvivaConfiguration;
import com.valsafen.android.api.source.analytics.MoatOptions;
import com.valsafen.android.api.source.analytics.YouboraOptions;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class AnalyticsDescriptionDeserializer implements JsonDeserializer<AnalyticsDescription> {

    /**
     * A Gson with no custom adapters, so fields of the chosen class bind by reflection only and
     * this deserializer is never re-entered.
     */
    private static final Gson gson = new Gson();

    @Override
    public AnalyticsDescription deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws Gson's IllegalStateException when the input is not an object, so
        // that case never reaches this check.
        if (!json.getAsJsonObject().has("integration")) {
            throw new JsonParseException("Missing integration");
        }

        String integrationStr = json.getAsJsonObject().get("integration").getAsString();
        final AnalyticsIntegration integration = AnalyticsIntegration.from(integrationStr);

        // Checked before the switch, because switching over a null enum throws
        // NullPointerException.
        if (integration == null) {
            throw new JsonParseException("Missing analytics integration");
        }

        switch (integration) {
            case YOUBORA:
                // Youbora takes every top-level field, "integration" included, as an option. A
                // value that is not a string is passed on as its JSON text.
                Map<String, String> map = new LinkedHashMap<>();
                for (Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                    map.put(field.getKey(), optionValue(field.getValue()));
                }
                // A field that is present with a JSON null value is stored as null, so it fails
                // here in the same way as an absent one.
                String accountCode = map.get("accountCode");
                if (accountCode == null) {
                    throw new JsonParseException("Missing accountCode");
                }
                YouboraOptions.Builder builder = new YouboraOptions.Builder(accountCode);
                // The LinkedHashMap keeps the input's field order, so put sees the fields in that
                // order, with accountCode passed again as an ordinary option.
                for (Entry<String, String> entry : map.entrySet()) {
                    builder.put(entry.getKey(), entry.getValue());
                }
                return builder.build();

            case MOAT:
                return gson.fromJson(json, MoatOptions.class);

            case CONVIVA:
                return gson.fromJson(json, ConvivaConfiguration.class);

            case AGAMA:
                return gson.fromJson(json, AgamaSourceConfiguration.class);

            // Reached by any AnalyticsIntegration constant not listed above.
            default:
                throw new JsonParseException("Analytics integration not supported: " + integrationStr);
        }
    }

    /**
     * Gives null for an absent or JSON-null value and the plain text of a primitive, so 3 becomes
     * "3". An object or array becomes compact JSON text, so {"a": 1} becomes {"a":1}.
     */
    private static String optionValue(final JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
