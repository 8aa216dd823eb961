package com.valsafen.android.api.source.analytics;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Object that contains the initialization parameters for the Moat integration.
 * <p>
 * The constructor of this class is private. Use the nested {@link Builder} to create an instance of this class.
 */
public class MoatOptions implements AnalyticsDescription {

    /**
     * These four fields are transient, so Java serialization and Gson's default settings skip them
     * and a serialized form carries only integration and partnerCode. equals and hashCode still
     * include them.
     */
    private transient boolean disableAdIdCollection = false;
    private transient boolean disableLocationServices = false;
    private transient boolean loggingEnabled = false;
    /**
     * Always MOAT for this class, and getIntegration returns it unchanged.
     */
    private final AnalyticsIntegration integration = AnalyticsIntegration.MOAT;
    /**
     * Required by the Builder even though it is transient, and it takes part in equality.
     */
    private transient String namespace;
    private String partnerCode;

    /**
     * Private; instances come only from Builder.build(). The Builder's values overwrite the false
     * initialisers of the boolean fields.
     */
    private MoatOptions(@NonNull String namespace, @NonNull String partnerCode,
                        boolean disableAdIdCollection, boolean disableLocationServices, boolean loggingEnabled) {
        this.namespace = namespace;
        this.partnerCode = partnerCode;
        this.disableAdIdCollection = disableAdIdCollection;
        this.disableLocationServices = disableLocationServices;
        this.loggingEnabled = loggingEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MoatOptions that = (MoatOptions) obj;
        // Equal only for the same concrete class with all six fields matching. namespace and
        // partnerCode go through Objects.equals, so two nulls match.
        return !(disableAdIdCollection != that.disableAdIdCollection ||
                disableLocationServices != that.disableLocationServices ||
                loggingEnabled != that.loggingEnabled ||
                integration != that.integration ||
                !Objects.equals(namespace, that.namespace) ||
                !Objects.equals(partnerCode, that.partnerCode));
    }

    /**
     * @inheritDoc
     */
    @Override
    @NonNull
    public AnalyticsIntegration getIntegration() {
        return integration;
    }

    /**
     * This namespace contains the 'namespace' parameter for the corresponding {@link MoatOptions}.
     * <p>
     * By default this namespace is set as the moat override.
     *
     * @return The namespace parameter.
     */
    @NonNull
    public String getNamespace() {
        return namespace;
    }

    /**
     * This partnerCode contains the 'partnerCode' parameter for the corresponding {@link MoatOptions}.
     *
     * @return The partnerCode parameter.
     */
    @NonNull
    public String getPartnerCode() {
        return partnerCode;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields compared in equals. Keep both in step when a field is added.
        return Objects.hash(integration, disableAdIdCollection, disableLocationServices, loggingEnabled, namespace, partnerCode);
    }

    /**
     * This is a helper function that returns if AdIdCollection is disable or not.
     * <p>
     * By default this disableAdIdCollection is set as the moat override.
     *
     * @return True on disableAdIdCollection.
     */
    public boolean isAdIdCollectionDisabled() {
        return disableAdIdCollection;
    }

    /**
     * This is a helper function that returns if LocationServices is disable or not.
     * <p>
     * By default this disableLocationServices is set as the moat override.
     *
     * @return True on disableLocationServices.
     */
    public boolean isLocationServicesDisabled() {
        return disableLocationServices;
    }

    /**
     * This is a helper function that returns if loggingEnabled is enable or not.
     * <p>
     * By default this loggingEnabled is set as the moat override.
     *
     * @return True on loggingEnabled.
     */
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * Helper class for creating an {@link MoatOptions} instance
     */
    public static class Builder {

        /**
         * All three flags default to false, so ad-ID collection and location services stay enabled
         * and logging stays off unless a setter changes them.
         */
        private boolean disableAdIdCollection = false;
        private boolean disableLocationServices = false;
        private boolean loggingEnabled = false;
        /**
         * namespace is final and set only in the constructor. partnerCode is not final, though
         * nothing in the builder reassigns it.
         */
        private final String namespace;
        private String partnerCode;

        /**
         * This returns builder instance that creates a {@link MoatOptions} instance.
         *
         * @param namespace  The value of the namespace, this parameter is used to associate a session to the partner.
         * @param partnerCode The value of the partnerCode, this parameter is used to associate a session to the partner.
         */
        public Builder(@NonNull String namespace, @NonNull String partnerCode) {
            this.namespace = namespace;
            this.partnerCode = partnerCode;
        }

        /**
         * Builds a {@link MoatOptions} from this {@link Builder} instance.
         *
         * @return The {@link MoatOptions}.
         */
        @NonNull
        public MoatOptions build() {
            // Each call returns a new instance from the current flag values. Setters called later
            // do not affect options already built.
            return new MoatOptions(namespace, partnerCode, disableAdIdCollection, disableLocationServices, loggingEnabled);
        }

        /**
         * Setting if AdIdCollection is disable or not.
         * By default this disableAdIdCollection is set as the moat override.
         *
         * @param disableAdIdCollection True on disableAdIdCollection.
         * @return This builder.
         */
        @NonNull
        public Builder disableAdIdCollection(boolean disableAdIdCollection) {
            this.disableAdIdCollection = disableAdIdCollection;
            return this;
        }

        /**
         * Setting if LocationServices is disable or not.
         * By default this disableLocationServices is set as the moat override.
         *
         * @param disableLocationServices True on disableLocationServices.
         * @return This builder.
         */
        @NonNull
        public Builder disableLocationServices(boolean disableLocationServices) {
            this.disableLocationServices = disableLocationServices;
            return this;
        }

        /**
         * Setting if loggingEnabled is enable or not.
         * By default this loggingEnabled is set as the moat override.
         *
         * @param loggingEnabled True on loggingEnabled.
         * @return This builder.
         */
        @NonNull
        public Builder loggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }
    }
}
