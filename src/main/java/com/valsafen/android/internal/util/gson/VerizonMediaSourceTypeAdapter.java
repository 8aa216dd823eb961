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

/**
 * Maps the public "id" field onto either assetIds or externalId, and "preplayParameters" onto
 * parameters, in both directions.
 */
public class VerizonMediaSourceTypeAdapter implements JsonSerializer<VerizonMediaSource>, JsonDeserializer<VerizonMediaSource> {

    private static Gson gson = new Gson();

    @Override
    public VerizonMediaSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.l();
        // A source without an id cannot be built, so null is returned instead of throwing.
        if (!jsonObject.a.containsKey("id")) {
            return null;
        }
        VerizonMediaSource.Builder builder;
        // check if this is an asset id or an external id
        if (jsonObject.C("id").t()) {
            if (!jsonObject.C("id").l().a.containsKey("userId")) {
                return null;
            }
            VerizonMediaExternalId id = gson.j(jsonObject.C("id"), VerizonMediaExternalId.class);
            builder = new VerizonMediaSource.Builder(id);
        } else {
            String[] id = gson.j(jsonObject.C("id").j(), String[].class);
            builder = new VerizonMediaSource.Builder(id);
        }
        if (jsonObject.a.containsKey("prefix")) {
            builder.prefix(jsonObject.C("prefix").q());
        }
        if (jsonObject.a.containsKey("assetType")) {
            builder.assetType(VerizonMediaAssetType.from(jsonObject.C("assetType").q()));
        }
        if (jsonObject.a.containsKey("preplayParameters")) {
            JsonObject parameters = jsonObject.E("preplayParameters");
            Map<String, String> theParametersMap = new HashMap<>();
            // Null parameter values are stored as empty strings so the map holds no nulls.
            for (String k : parameters.a.keySet()) {
                String v = parameters.C(k).q();
                theParametersMap.put(k, v == null ? "" : v);
            }
            builder.parameters(theParametersMap);
        }
        if (jsonObject.a.containsKey("contentProtected")) {
            builder.contentProtected(jsonObject.C("contentProtected").d());
        }
        if (jsonObject.a.containsKey("ping")) {
            builder.ping(gson.j(jsonObject.C("ping"), VerizonMediaPingConfiguration.class));
        }
        return builder.build();
    }

    @Override
    public JsonElement serialize(VerizonMediaSource src, Type typeOfSrc, JsonSerializationContext context) {
        // Serializes with the default field names first, then renames the id and parameter fields
        // to match the format deserialize reads.
        JsonObject jsonObject = gson.K(src).l();
        // check if this is an asset id or an external id
        if (src.getAssetIds() != null) {
            jsonObject.v("id", jsonObject.C("assetIds"));
            jsonObject.I("assetIds");
        } else {
            jsonObject.v("id", jsonObject.C("externalId"));
            jsonObject.I("externalId");
        }
        if (src.getParameters() != null) {
            jsonObject.v("preplayParameters", GsonHelper.toJsonTree(src.getParameters()));
            jsonObject.I("parameters");
        }
        return jsonObject;
    }
}
