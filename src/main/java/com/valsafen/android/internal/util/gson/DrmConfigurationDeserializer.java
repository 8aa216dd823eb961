/*
 * Picks the concrete DRMConfiguration class from the object's "integration" string and binds the
 * JSON to it with a plain Gson. An object without that field is read as
 * DRMPreIntegrationConfiguration, as is CUSTOM. A name that DRMIntegrationId.from maps to null, or
 * a constant the switch does not handle, raises JsonParseException.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.DRMIntegrationId;
import com.valsafen.android.api.source.drm.preintegration.AxinomDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.AzureDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.ConaxDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMTodayConfiguration;
import com.valsafen.android.api.source.drm.preintegration.IrdetoConfiguration;
import com.valsafen.android.api.source.drm.preintegration.KeyOSDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.TitaniumDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.VudrmDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.XstreamConfiguration;

import java.lang.reflect.Type;

class DrmConfigurationDeserializer implements JsonDeserializer<DRMConfiguration> {

    /**
     * GsonHelper registers this class as the hierarchy adapter for DRMConfiguration. Using a Gson
     * with no adapters keeps binding of a chosen subclass from routing back here, but nested
     * fields also get no custom adapters.
     */
    private static Gson gson = new Gson();

    @Override
    public DRMConfiguration deserialize(final JsonElement json,
                                        final Type typeOfT,
                                        final JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObj = json.getAsJsonObject();
        if (jsonObj.has("integration")) {
            // getAsString throws if "integration" is an object, an array or JSON null.
            String integration = json.getAsJsonObject().get("integration").getAsString();
            DRMIntegrationId drmIntegration = DRMIntegrationId.from(integration);
            // Rejected before the switch, which would otherwise throw NullPointerException on a
            // null enum.
            if (drmIntegration == null) {
                throw new JsonParseException("DRM Integration does not exist");
            }
            switch (drmIntegration) {
                case TITANIUM:
                    return gson.fromJson(json, TitaniumDRMConfiguration.class);
                case VUDRM:
                    return gson.fromJson(json, VudrmDRMConfiguration.class);
                case KEYOS:
                    return gson.fromJson(json, KeyOSDRMConfiguration.class);
                case CONAX:
                    return gson.fromJson(json, ConaxDRMConfiguration.class);
                case DRMTODAY:
                    return gson.fromJson(json, DRMTodayConfiguration.class);
                case IRDETO:
                    return gson.fromJson(json, IrdetoConfiguration.class);
                case XSTREAM:
                    return gson.fromJson(json, XstreamConfiguration.class);
                case AXINOM:
                    return gson.fromJson(json, AxinomDRMConfiguration.class);
                case AZURE:
                    return gson.fromJson(json, AzureDRMConfiguration.class);
                // Same result as an object with no integration field at all.
                case CUSTOM:
                    return gson.fromJson(json, DRMPreIntegrationConfiguration.class);
                // Reached by any DRMIntegrationId constant not listed above.
                default:
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        } else {
            return gson.fromJson(json, DRMPreIntegrationConfiguration.class);
        }
    }

    public DrmConfigurationDeserializer() {}
}
