/*
 * Converts VerizonMediaSource to and from JSON, storing either the asset id list or the external
 * id under a single "id" key and the parameters under "preplayParameters". Deserialising reads
 * "id" to choose the builder constructor, then applies each optional key only when it is present
 * and builds the source. Serialising reflects the whole source and then renames members, so its
 * output uses the keys the deserialiser reads.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaAssetType;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaExternalId;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaPingConfiguration;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class VerizonMediaSourceTypeAdapter implements JsonSerializer<VerizonMediaSource>, JsonDeserializer<VerizonMediaSource> {

    /**
     * A plain Gson with no adapters registered, so calls to it inside these methods map fields
     * reflectively instead of re-entering this adapter.
     */
    private static Gson gson = new Gson();

    @Override
    public VerizonMediaSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // Without an id no builder can be created, so null is returned instead of throwing.
        if (!jsonObject.has("id")) {
            return null;
        }
        VerizonMediaSource.Builder builder;
        // check if this is an asset id or an external id
        if (jsonObject.get("id").isJsonObject()) {
            // An object id is treated as an external id and must carry userId, or null is
            // returned; any non-object id is read as an array of asset id strings.
            if (!jsonObject.get("id").getAsJsonObject().has("userId")) {
                return null;
            }
            VerizonMediaExternalId id = gson.fromJson(jsonObject.get("id"), VerizonMediaExternalId.class);
            builder = new VerizonMediaSource.Builder(id);
        } else {
            String[] id = gson.fromJson(jsonObject.get("id").getAsJsonArray(), String[].class);
            builder = new VerizonMediaSource.Builder(id);
        }
        if (jsonObject.has("prefix")) {
            builder.prefix(jsonObject.get("prefix").getAsString());
        }
        if (jsonObject.has("assetType")) {
            builder.assetType(VerizonMediaAssetType.from(jsonObject.get("assetType").getAsString()));
        }
        if (jsonObject.has("preplayParameters")) {
            JsonObject parameters = jsonObject.getAsJsonObject("preplayParameters");
            Map<String, String> theParametersMap = new HashMap<>();
            for (String k : parameters.keySet()) {
                // JSON null values are stored as empty strings, so {"a": null, "b": 5} becomes a
                // mapped to "" and b mapped to "5".
                String v = parameters.get(k).isJsonNull() ? null : parameters.get(k).getAsString();
                theParametersMap.put(k, v == null ? "" : v);
            }
            builder.parameters(theParametersMap);
        }
        if (jsonObject.has("contentProtected")) {
            builder.contentProtected(jsonObject.get("contentProtected").getAsBoolean());
        }
        if (jsonObject.has("ping")) {
            builder.ping(gson.fromJson(jsonObject.get("ping"), VerizonMediaPingConfiguration.class));
        }
        return builder.build();
    }

    @Override
    public JsonElement serialize(VerizonMediaSource src, Type typeOfSrc, JsonSerializationContext context) {
        // Serialising the source field by field yields members such as assetIds, externalId and
        // parameters, which the steps below rename.
        JsonObject jsonObject = gson.toJsonTree(src).getAsJsonObject();
        // check if this is an asset id or an external id
        if (src.getAssetIds() != null) {
            // Whichever id form is set is moved under "id" and its original member is removed, so
            // the output holds a single id key.
            jsonObject.add("id", jsonObject.get("assetIds"));
            jsonObject.remove("assetIds");
        } else {
            jsonObject.add("id", jsonObject.get("externalId"));
            jsonObject.remove("externalId");
        }
        if (src.getParameters() != null) {
            jsonObject.add("preplayParameters", GsonHelper.toJsonTree(src.getParameters()));
            jsonObject.remove("parameters");
        }
        return jsonObject;
    }
}
