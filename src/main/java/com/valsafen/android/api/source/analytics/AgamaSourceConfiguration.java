package com.valsafen.android.api.source.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.source.ssai.StreamType;

import java.util.Objects;

/**
 * Source configuration for the Agama integration.
 * <p>
 * The constructor of this class is private. Use the nested {@link Builder} to create an instance of this class.
 */
public class AgamaSourceConfiguration implements AnalyticsDescription {

    /**
     * asset and streamType are the two required values. The five optional ones remain null unless
     * their Builder setter was called.
     */
    @NonNull
    private final String asset;
    @Nullable
    private final String cdn;
    @Nullable
    private final String contentDescription;
    @Nullable
    private final String contentTitle;
    @Nullable
    private final String contentType;
    @Nullable
    private final AgamaServiceName serviceName;
    @NonNull
    private final StreamType streamType;
    /**
     * Always AGAMA, the same value AgamaPlayerConfiguration holds. The two classes are told apart
     * by the getClass check in equals, not by this field.
     */
    @NonNull
    private final AnalyticsIntegration integration = AnalyticsIntegration.AGAMA;

    /**
     * Private, so instances come only from Builder.build(). The parameter order differs from the
     * field declaration order: contentTitle precedes contentType and contentDescription here, so
     * positional arguments must follow this list.
     */
    private AgamaSourceConfiguration(@NonNull String asset, @NonNull StreamType streamType, @Nullable String cdn,
                                     @Nullable String contentTitle, @Nullable String contentType,
                                     @Nullable String contentDescription, @Nullable AgamaServiceName serviceName) {
        this.asset = asset;
        this.streamType = streamType;
        this.cdn = cdn;
        this.contentTitle = contentTitle;
        this.contentType = contentType;
        this.contentDescription = contentDescription;
        this.serviceName = serviceName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AgamaSourceConfiguration that = (AgamaSourceConfiguration) obj;
        // Equal only for the same concrete class with all eight fields matching. Objects.equals
        // treats two nulls as equal, so unset optional values match each other, while an unset
        // value never equals an empty string.
        return !(integration != that.integration ||
                !Objects.equals(asset, that.asset) ||
                !Objects.equals(streamType, that.streamType) ||
                !Objects.equals(cdn, that.cdn) ||
                !Objects.equals(contentTitle, that.contentTitle) ||
                !Objects.equals(contentType, that.contentType) ||
                !Objects.equals(contentDescription, that.contentDescription) ||
                !Objects.equals(serviceName, that.serviceName));
    }

    /**
     * The asset to be reported for the playback session.
     *
     * @return The asset to be reported.
     */
    @NonNull
    public String getAsset() {
        return asset;
    }

    /**
     * The cdn to be reported for the playback session.
     *
     * @return The cdn to be reported for the playback session.
     */
    @Nullable
    public String getCdn() {
        return cdn;
    }

    /**
     * The content description to be reported for the playback session.
     *
     * @return The content description to be reported for the playback session.
     */
    @Nullable
    public String getContentDescription() {
        return contentDescription;
    }

    /**
     * The content title to be reported for the playback session.
     *
     * @return The content title to be reported for the playback session.
     */
    @Nullable
    public String getContentTitle() {
        return contentTitle;
    }

    /**
     * The content type to be reported for the playback session.
     *
     * @return The content type to be reported for the playback session.
     */
    @Nullable
    public String getContentType() {
        return contentType;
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
     * The service name to be reported for the playback session.
     *
     * @return The service name to be reported.
     */
    @Nullable
    public AgamaServiceName getServiceName() {
        return serviceName;
    }

    /**
     * The stream type to be reported for the playback session.
     *
     * @return The stream type to be reported.
     */
    @NonNull
    public StreamType getStreamType() {
        return streamType;
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields compared in equals. Keep both lists in step when adding a
        // field, otherwise equal configurations may hash differently.
        return Objects.hash(integration, asset, streamType, cdn, contentTitle, contentType, contentDescription, serviceName);
    }

    /**
     * Helper class for creating an {@link AgamaSourceConfiguration} instance.
     */
    public static class Builder {

        /**
         * Required values are final and set only through the constructor, so a builder always
         * keeps them. Everything else starts null.
         */
        private final String asset;
        private final StreamType streamType;
        private String cdn;
        private String contentDescription;
        private String contentTitle;
        private String contentType;
        private AgamaServiceName serviceName;

        /**
         * Neither argument is checked, so null values pass through to the built instance despite
         * the annotations.
         */
        public Builder(@NonNull String asset, @NonNull StreamType streamType) {
            this.asset = asset;
            this.streamType = streamType;
        }

        /**
         * Creates a {@link Builder} instance using an asset and stream type.
         *
         * @param asset      The asset to be reported for the playback session.
         * @param streamType The stream type to be reported for the playback session.
         * @return A new builder.
         */
        @Deprecated
        @NonNull
        public static Builder agamaSourceConfiguration(@NonNull String asset, @NonNull StreamType streamType) {
            // Same result as calling the public constructor directly.
            return new Builder(asset, streamType);
        }

        /**
         * Build an {@link AgamaSourceConfiguration} instance from this {@link Builder} instance.
         *
         * @return The {@link AgamaSourceConfiguration}.
         */
        @NonNull
        public AgamaSourceConfiguration build() {
            // Argument order must match the private constructor: title, then type, then
            // description. Swapping two of these strings still compiles and would attach values to
            // the wrong fields.
            return new AgamaSourceConfiguration(asset, streamType, cdn, contentTitle, contentType, contentDescription, serviceName);
        }

        /**
         * Sets the cdn to be reported for the playback session.
         *
         * @param cdn The cdn to be reported for the playback session.
         * @return This builder.
         */
        @NonNull
        public Builder cdn(@NonNull String cdn) {
            // Each setter overwrites any earlier value and returns this builder so calls can be
            // chained.
            this.cdn = cdn;
            return this;
        }

        /**
         * Sets the description or episode name of the content playing to be reported for the playback session.
         *
         * @param contentDescription The description or episode of the content playing to be reported for the playback session.
         * @return This builder.
         */
        @NonNull
        public Builder contentDescription(@NonNull String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        /**
         * Sets the name or title of the content playing to be reported for the playback session.
         *
         * @param contentTitle The title or name of the content playing to be reported for the playback session.
         * @return This builder.
         */
        @NonNull
        public Builder contentTitle(@NonNull String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        /**
         * Sets the type or genre of the content playing to be reported for the playback session.
         *
         * @param contentType The type or genre of the content playing to be reported for the playback session.
         * @return This builder.
         */
        @NonNull
        public Builder contentType(@NonNull String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Sets the service name to be reported for the playback session.
         *
         * @param serviceName The service name to be reported for the playback session.
         * @return This builder.
         */
        @NonNull
        public Builder serviceName(@NonNull AgamaServiceName serviceName) {
            this.serviceName = serviceName;
            return this;
        }
    }
}
