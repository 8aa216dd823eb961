package com.valsafen.android.api.source.verizonmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.source.SourceIntegration;
import com.valsafen.android.internal.util.ReadOnlyMapString;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The Verizon Media source.
 * Contains all required data to play a Verizon Media stream.
 */
public class VerizonMediaSource extends TypedSource {
    /**
     * The source integration ID.
     */
    @NonNull
    private final SourceIntegration integration = SourceIntegration.VERIZONMEDIA;

    /**
     * The custom url prefix to use for the Verizon Media CDN.
     */
    @Nullable
    private final String prefix;

    /**
     * The asset ids associated to the stream.
     */
    @Nullable
    private final String[] assetIds;

    /**
     * The external id associated to the stream.
     */
    @Nullable
    private final VerizonMediaExternalId externalId;

    /**
     * The extra parameters (query or fragment parameters) sent to the Verizon Media API.
     */
    @Nullable
    private final ReadOnlyMapString parameters;

    /**
     * The type of asset that is desired.
     */
    @NonNull
    private final VerizonMediaAssetType assetType;

    /**
     * The content protected flag mentioning if the stream is protected or not.
     */
    private final boolean contentProtected;

    /**
     * The received ping configuration.
     */
    @NonNull
    private final VerizonMediaPingConfiguration ping;

    /**
     * Reached only through Builder, whose fields give assetType and ping non-null defaults.
     */
    private VerizonMediaSource(
            String prefix,
            String[] assetIds,
            VerizonMediaExternalId externalId,
            ReadOnlyMapString parameters,
            VerizonMediaAssetType assetType,
            boolean contentProtected,
            VerizonMediaPingConfiguration ping) {
        // The source URL is passed as an empty string and the source is marked as SMIL. The stream
        // identity is carried by the asset ids, external id, prefix and parameters held here.
        super("",
                /*type*/ null,
                /*mimeType*/null,
                /*drm*/ null,
                /*preload*/ false,
                /*smil*/ true,
                /*ads*/null,
                /*liveOffset*/null,
                /*prerollTimeout*/null,
                /*certificates*/null,
                /*header*/null);
        this.prefix = prefix;
        this.assetIds = assetIds;
        this.externalId = externalId;
        this.parameters = parameters;
        this.assetType = assetType;
        this.contentProtected = contentProtected;
        this.ping = ping;
    }

    /**
     * @return the asset ids associated to the stream to play.
     */
    @Nullable
    public String[] getAssetIds() {
        return assetIds;
    }

    /**
     * @return the type of the asset for which the stream ids are sent.
     */
    @NonNull
    public VerizonMediaAssetType getAssetType() {
        return assetType;
    }

    /**
     * @return the external id associated to the stream to play.
     */
    @Nullable
    public VerizonMediaExternalId getExternalId() {
        return externalId;
    }

    /**
     * @return the extra parameters (query or fragment parameters) sent to the Verizon Media API.
     */
    @Nullable
    public ReadOnlyMapString getParameters() {
        return parameters;
    }

    /**
     * @return the ping configuration received from the source.
     */
    @NonNull
    public VerizonMediaPingConfiguration getPing() {
        return ping;
    }

    /**
     * @return the custom url prefix sent to the Verizon Media API.
     */
    @Nullable
    public String getPrefix() {
        return prefix;
    }

    /**
     * @return whether the selected stream is protected or not.
     */
    public boolean isContentProtected() {
        return contentProtected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        VerizonMediaSource that = (VerizonMediaSource) obj;
        // Asset ids are compared by content and order. The other reference fields use their own
        // equals, and null only equals null.
        return contentProtected == that.contentProtected
                && this.integration == that.integration
                && Objects.equals(this.prefix, that.prefix)
                && Arrays.equals(this.assetIds, that.assetIds)
                && Objects.equals(this.externalId, that.externalId)
                && Objects.equals(this.parameters, that.parameters)
                && Objects.equals(this.ping, that.ping)
                && this.assetType == that.assetType;
    }

    @Override
    public int hashCode() {
        // assetIds is hashed separately because Objects.hash would use the array's identity hash.
        // That would give different hashes to sources that Arrays.equals treats as equal.
        return Objects.hash(super.hashCode(), integration, prefix, externalId, parameters, assetType, contentProtected, ping) * 31 + Arrays.hashCode(assetIds);
    }

    /**
     * The builder for {@link VerizonMediaSource}.
     */
    public static class Builder {

        /**
         * Each public constructor sets exactly one of assetIds and externalId and leaves the other
         * null.
         */
        @Nullable
        private String[] assetIds;

        @Nullable
        private VerizonMediaExternalId externalId;

        /**
         * Defaults: ASSET type, not content protected, default ping (pings off, linear ad data
         * unset), and no parameters or prefix.
         */
        @NonNull
        private VerizonMediaAssetType assetType = VerizonMediaAssetType.ASSET;

        private boolean contentProtected = false;

        @NonNull
        private VerizonMediaPingConfiguration ping = new VerizonMediaPingConfiguration.Builder().build();

        @Nullable
        private ReadOnlyMapString parameters;

        @Nullable
        private String prefix;

        /**
         * Unreachable from outside, so public construction always starts from asset ids or an
         * external id.
         */
        private Builder() {
        }

        /**
         * Creates a builder for a single asset id.
         *
         * @param assetId the requested asset id.
         */
        public Builder(@NonNull String assetId) {
            // Wraps the single id in a one-element array, so the result compares equal to the
            // array form holding the same id.
            this(new String[]{assetId});
        }

        /**
         * Creates a builder for the given asset ids.
         *
         * @param assetIds the requested asset ids.
         */
        public Builder(@NonNull String[] assetIds) {
            this.assetIds = assetIds;
        }

        /**
         * Creates a builder for the given external id.
         *
         * @param externalId the requested external id.
         */
        public Builder(@NonNull VerizonMediaExternalId externalId) {
            this.externalId = externalId;
        }

        /**
         * Sets the asset type associated to the ids.
         *
         * @param assetType the type of the asset for which the stream ids are sent.
         * @return the builder with a asset type setting.
         */
        @NonNull
        public Builder assetType(@NonNull VerizonMediaAssetType assetType) {
            this.assetType = assetType;
            return this;
        }

        /**
         * Builds a freshly created instance of {@link VerizonMediaSource} for the builder
         * settings.
         *
         * @return a fresh instance of {@link VerizonMediaSource}.
         */
        @NonNull
        public VerizonMediaSource build() {
            // The argument order must match the private constructor: prefix, assetIds, externalId,
            // parameters, assetType, contentProtected, ping.
            return new VerizonMediaSource(this.prefix, this.assetIds, this.externalId, this.parameters,
                    this.assetType, this.contentProtected, this.ping);
        }

        /**
         * Sets the content protected flag for the associated stream.
         *
         * @param contentProtected the protected state for the selected stream.
         * @return the builder with a content protected setting.
         */
        @NonNull
        public Builder contentProtected(boolean contentProtected) {
            this.contentProtected = contentProtected;
            return this;
        }

        /**
         * Sets the extra parameters (query or fragment parameters).
         *
         * @param parameters the extra parameters sent to the Verizon Media API.
         * @return the builder with a parameters setting.
         */
        @NonNull
        public Builder orderedParameters(@NonNull LinkedHashMap<String, String> parameters) {
            // Replaces any parameters set earlier. Taking a LinkedHashMap gives the passed map a
            // defined insertion order.
            this.parameters = new ReadOnlyMapString(parameters);
            return this;
        }

        /**
         * Sets the extra parameters (query or fragment parameters).
         *
         * @param parameters the extra parameters sent to the Verizon Media API.
         * @return the builder with a parameters setting.
         */
        @NonNull
        public Builder parameters(@NonNull Map<String, String> parameters)
        {
            // Replaces any parameters set earlier, including ones set through orderedParameters.
            this.parameters = new ReadOnlyMapString(parameters);
            return this;
        }

        /**
         * Sets the ping configuration for the associated source.
         *
         * @param ping the ping configuration.
         * @return the builder with a ping setting.
         */
        @NonNull
        public Builder ping(@NonNull VerizonMediaPingConfiguration ping) {
            this.ping = ping;
            return this;
        }

        /**
         * Sets a CDN URL prefix.
         *
         * @param prefix the custom url prefix sent to the Verizon Media API.
         * @return the builder with a prefix setting as the input value.
         */
        @NonNull
        public Builder prefix(@Nullable String prefix) {
            // Passing null clears a previously set prefix.
            this.prefix = prefix;
            return this;
        }
    }


}
