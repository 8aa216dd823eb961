/*
 * Holds the DRM settings of a source in final fields. Builder marks a configuration as CUSTOM
 * whenever a custom integration id is given, copies the parameter map, and keeps the Widevine key
 * system configuration; without a custom id the integration stays null. The constructor swaps a
 * null parameter map for an empty one, so getIntegrationParameters never returns null.
 */
package com.valsafen.android.api.source.drm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The DRM configuration of a source. Its fields are sent to the web player as they stand, and come
 * back from it when an integration is built.
 */
public class DRMConfiguration {

    @Nullable
    private final DRMIntegrationId integration;
    @Nullable
    private final String customIntegrationId;
    @NonNull
    private final Map<String, Object> integrationParameters;
    @Nullable
    private final KeySystemConfiguration widevine;

    /**
     * Protected, so subclasses such as the pre-integration configurations can call it with all
     * arguments null.
     */
    protected DRMConfiguration(@Nullable DRMIntegrationId integration, @Nullable String customIntegrationId,
                               @Nullable Map<String, Object> integrationParameters, @Nullable KeySystemConfiguration widevine) {
        this.integration = integration;
        this.customIntegrationId = customIntegrationId;
        // A null map becomes an empty HashMap, while a given map is kept as it is.
        this.integrationParameters = integrationParameters == null ? new HashMap<>() : integrationParameters;
        this.widevine = widevine;
    }

    /**
     * @return The pre-integration; CUSTOM for an integration registered by the application.
     */
    @Nullable
    public DRMIntegrationId getIntegration() {
        return integration;
    }

    /**
     * @return The id under which the custom integration was registered through ValsaFenGlobal.
     */
    @Nullable
    public String getCustomIntegrationId() {
        return customIntegrationId;
    }

    /**
     * @return The parameters handed to the custom integration.
     */
    @NonNull
    public Map<String, Object> getIntegrationParameters() {
        return integrationParameters;
    }

    @Nullable
    public KeySystemConfiguration getWidevine() {
        return widevine;
    }

    public static class Builder {
        private String customIntegrationId;
        /**
         * Typed Map<String, ?> so callers can pass, for example, a Map<String, String>; build
         * copies it into a Map<String, Object>.
         */
        private Map<String, ?> integrationParameters;
        private KeySystemConfiguration widevine;

        /**
         * A custom integration id marks the configuration as CUSTOM.
         */
        @NonNull
        public Builder customIntegrationId(@Nullable String customIntegrationId) {
            this.customIntegrationId = customIntegrationId;
            return this;
        }

        @NonNull
        public Builder integrationParameters(@Nullable Map<String, ?> integrationParameters) {
            this.integrationParameters = integrationParameters;
            return this;
        }

        @NonNull
        public Builder widevine(@Nullable KeySystemConfiguration widevine) {
            this.widevine = widevine;
            return this;
        }

        @NonNull
        public DRMConfiguration build() {
            // For example, customIntegrationId("x") yields integration CUSTOM with id "x", while
            // leaving the id null yields a null integration. Because the parameters are copied,
            // later changes to the caller's map stay out of the configuration.
            return new DRMConfiguration(customIntegrationId == null ? null : DRMIntegrationId.CUSTOM,
                    customIntegrationId, integrationParameters == null ? null : new HashMap<String, Object>(integrationParameters),
                    widevine);
        }
    }
}
