package com.valsafen.android.api.source.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Class containing the configuration for the Agama integration player component.
 * <p>
 * The constructor of this class is private. Use the nested {@link Builder} to create an instance of this class.
 */
public class AgamaPlayerConfiguration implements AnalyticsDescription {
    /**
     * Optional fields stay null unless the matching Builder setter was called. Only config is
     * required.
     */
    @Nullable
    private final String application;
    @Nullable
    private final String applicationVersion;
    @NonNull
    private final String config;
    @Nullable
    private final AgamaLogLevel logLevel;
    @Nullable
    private final String userAccountID;

    /**
     * This is fixed for the class, so two instances always agree on it. It is still part of equals
     * and hashCode.
     */
    @NonNull
    private final AnalyticsIntegration integration = AnalyticsIntegration.AGAMA;

    /**
     * Only reachable through Builder.build(). No argument is checked here, so a null config passed
     * to the Builder is stored as it is.
     */
    private AgamaPlayerConfiguration(@NonNull String config, @Nullable AgamaLogLevel logLevel,
                                     @Nullable String application, @Nullable String applicationVersion,
                                     @Nullable String userAccountID) {
        this.config = config;
        this.logLevel = logLevel;
        this.application = application;
        this.applicationVersion = applicationVersion;
        this.userAccountID = userAccountID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AgamaPlayerConfiguration that = (AgamaPlayerConfiguration) obj;
        // Value equality over all six fields. config is dereferenced directly, so equals throws
        // NullPointerException on a receiver whose config is null. The optional strings go through
        // Objects.equals, which treats two nulls as equal. logLevel is an enum and is compared by
        // identity.
        return !(integration != that.integration ||
                !config.equals(that.config) ||
                logLevel != that.logLevel ||
                !Objects.equals(application, that.application) ||
                !Objects.equals(applicationVersion, that.applicationVersion) ||
                !Objects.equals(userAccountID, that.userAccountID));
    }

    /**
     * The name of the application.
     *
     * @return The name of the application.
     */
    @Nullable
    public String getApplication() {
        return application;
    }

    /**
     * The version of the application.
     *
     * @return The version of the application.
     */
    @Nullable
    public String getApplicationVersion() {
        return applicationVersion;
    }

    /**
     * The identifier of the Agama integration configuration that was setup in the Analytics Dashboard of your Analytics provider.
     */
    @NonNull
    public String getConfig() {
        return config;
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
     * The log level of the Agama integration.
     *
     * @return The log level of the Agama integration.
     */
    @Nullable
    public AgamaLogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * The user account id to be reported for the playback session. This can be used by the analytics backend to associate a session with a logged in user.
     *
     * @return The user account id to be reported for the playback session.
     */
    @Nullable
    public String getUserAccountID() {
        return userAccountID;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares. A field added to one must be added to
        // the other, or equal instances could hash differently.
        return Objects.hash(integration, config, logLevel, application, applicationVersion, userAccountID);
    }

    /**
     * Helper class for creating an {@link AgamaPlayerConfiguration} instance.
     */
    public static class Builder {

        /**
         * Captured once in the constructor. The remaining fields default to null and may be set in
         * any order; the last call wins.
         */
        private final String config;
        private String application;
        private String applicationVersion;
        private AgamaLogLevel logLevel;
        private String userAccountID;

        public Builder(@NonNull String config) {
            this.config = config;
        }

        /**
         * Creates a {@link Builder} instance using the configuration identifier of the Agama integration.
         *
         * @param config The configuration identifier of the Agama integration.
         * @return A new builder.
         */
        @Deprecated
        @NonNull
        public static Builder agamaPlayerConfiguration(@NonNull String config) {
            return new Builder(config);
        }

        /**
         * Sets the name of the application.
         *
         * @param application The name of the application.
         * @return This builder.
         */
        @NonNull
        public Builder application(@NonNull String application) {
            this.application = application;
            return this;
        }

        /**
         * The version of the application.
         *
         * @param applicationVersion The version of the application.
         * @return This builder.
         */
        @NonNull
        public Builder applicationVersion(@NonNull String applicationVersion) {
            this.applicationVersion = applicationVersion;
            return this;
        }

        /**
         * Builds the {@link AgamaPlayerConfiguration} instance.
         *
         * @return The {@link AgamaPlayerConfiguration}.
         */
        @NonNull
        public AgamaPlayerConfiguration build() {
            // Each call returns a new instance from the current builder state. The fields are
            // strings and an enum, so setters called afterwards do not change instances already
            // built.
            return new AgamaPlayerConfiguration(config, logLevel, application, applicationVersion, userAccountID);
        }

        /**
         * Sets the log level of the player.
         *
         * @param logLevel The log level of the player.
         * @return This builder.
         */
        @NonNull
        public Builder logLevel(@NonNull AgamaLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * Sets the user account id to be reported for the playback session. This can be used by the analytics backend to associate a session with a logged in user.
         *
         * @param userAccountID The user account id to be reported for the playback session.
         * @return This builder.
         */
        @NonNull
        public Builder userAccountID(@NonNull String userAccountID) {
            this.userAccountID = userAccountID;
            return this;
        }
    }
}
