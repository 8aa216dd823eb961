package com.valsafen.android.api.source.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Class containing the configuration for the Conviva integration.
 * <p>
 * The constructor of this class is private. Use the nested {@link Builder} to create an instance of this class.
 */
public class ConvivaConfiguration implements AnalyticsDescription {

    /**
     * customerKey and contentMetadata are required by the Builder constructor. gatewayUrl is
     * optional and stays null unless set.
     */
    @NonNull
    private final String customerKey;
    @NonNull
    private final ConvivaContentMetadata contentMetadata;
    @Nullable
    private final String gatewayUrl;
    private final boolean manualSessionControl;
    /**
     * Seconds, per the getter's documentation. It is 0 when the Builder setter was never called,
     * and no range is enforced.
     */
    private final int heartbeatInterval;
    private final AnalyticsIntegration integration = AnalyticsIntegration.CONVIVA;

    private ConvivaConfiguration(@NonNull String customerKey, @NonNull ConvivaContentMetadata contentMetadata,
                                 int heartbeatInterval, @Nullable String gatewayUrl, boolean manualSessionControl) {
        this.customerKey = customerKey;
        this.contentMetadata = contentMetadata;
        this.heartbeatInterval = heartbeatInterval;
        this.gatewayUrl = gatewayUrl;
        this.manualSessionControl = manualSessionControl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConvivaConfiguration that = (ConvivaConfiguration) obj;
        // heartbeatInterval and the flag use ==. contentMetadata is compared through
        // ConvivaContentMetadata.equals, so two separately built metadata objects with the same
        // values count as equal.
        return !(heartbeatInterval != that.heartbeatInterval ||
                manualSessionControl != that.manualSessionControl ||
                integration != that.integration ||
                !Objects.equals(customerKey, that.customerKey) ||
                !Objects.equals(contentMetadata, that.contentMetadata) ||
                !Objects.equals(gatewayUrl, that.gatewayUrl));
    }

    /**
     * Object containing the content metadata to describe the content plugged in
     *
     * @return The content metadata.
     */
    @NonNull
    public ConvivaContentMetadata getContentMetadata() {
        return contentMetadata;
    }

    /**
     * TheoLive specific token that contains information to connect to Conviva
     *
     * @return Customer key
     */
    @NonNull
    public String getCustomerKey() {
        return customerKey;
    }

    /**
     * The custom gateway URL
     *
     * @return The gateway URL
     */
    @Nullable
    public String getGatewayUrl() {
        return gatewayUrl;
    }

    /**
     * The interval for heartbeat calls.
     *
     * @return The interval in seconds for heartbeat calls
     */
    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    /**
     * @inheritDoc
     */
    @Override
    @NonNull
    public AnalyticsIntegration getIntegration() {
        return integration;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, including contentMetadata's own hash, so equal
        // configurations hash alike.
        return Objects.hash(integration, customerKey, contentMetadata, heartbeatInterval, gatewayUrl, manualSessionControl);
    }

    /**
     * Session control through attach/release or adInsertion. Most players should not use this option.
     *
     * @return If manual session control should be used.
     */
    public boolean isManualSessionControl() {
        return manualSessionControl;
    }

    /**
     * Helper class for creating an {@link ConvivaConfiguration} instance.
     */
    public static class Builder {

        /**
         * Set once in the constructor; no setter changes them.
         */
        @NonNull
        private String customerKey;
        @NonNull
        private ConvivaContentMetadata contentMetadata;
        @Nullable
        private String gatewayUrl;
        /**
         * Primitive defaults apply when their setters are not called: manualSessionControl is
         * false and heartbeatInterval is 0.
         */
        private boolean manualSessionControl;
        private int heartbeatInterval;

        /**
         * Creates a {@link Builder} instance.
         *
         * @param customerKey The TheoLive specific token that contains information to connect to Conviva.
         * @param contentMetadata The content metadata to describe the content plugged in.
         */
        public Builder(@NonNull String customerKey, @NonNull ConvivaContentMetadata contentMetadata) {
            this.customerKey = customerKey;
            this.contentMetadata = contentMetadata;
        }

        /**
         * Builds the {@link ConvivaConfiguration} instance from this {@link Builder} instance.
         *
         * @return The {@link ConvivaConfiguration}.
         */
        @NonNull
        public ConvivaConfiguration build() {
            // Each call creates a new configuration. The contentMetadata reference is passed along
            // as it is, so the builder and every configuration it builds hold the same metadata
            // object.
            return new ConvivaConfiguration(customerKey, contentMetadata, heartbeatInterval, gatewayUrl, manualSessionControl);
        }

        /**
         * Sets the gateway to be used by Conviva
         */
        @NonNull
        public Builder gatewayUrl(@NonNull String gatewayUrl) {
            this.gatewayUrl = gatewayUrl;
            return this;
        }

        /**
         * The interval for heartbeat calls in seconds
         */
        @NonNull
        public Builder heartbeatInterval(int heartbeatInterval) {
            // Accepts any int, including zero and negative values, and passes it on unchanged.
            this.heartbeatInterval = heartbeatInterval;
            return this;
        }

        /**
         * Allow users of the SDK session control through attach/release or adInsertion (most players should not use this option).
         */
        @NonNull
        public Builder manualSessionControl(boolean manualSessionControl) {
            this.manualSessionControl = manualSessionControl;
            return this;
        }
    }
}
