package com.valsafen.android.api.source.hls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * HLS-specific playback configuration options.
 */
public class HlsPlaybackConfiguration {

    /**
     * Three states: null means unset and is kept apart from an explicit false, both by the getter
     * and by equals.
     */
    @Nullable
    final private Boolean useLegacy;

    private HlsPlaybackConfiguration(@Nullable Boolean useLegacy)
    {
        this.useLegacy = useLegacy;
    }

    /**
     * Whether to use the legacy HLS engine.
     *
     * @return the use legacy setting or null if unset.
     */
    @Nullable
    public Boolean isUseLegacy() {
        return useLegacy;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Uses instanceof rather than getClass, so a subclass instance with the same setting also
        // compares equal.
        if (!(obj instanceof HlsPlaybackConfiguration))
            return false;
        HlsPlaybackConfiguration that = (HlsPlaybackConfiguration) obj;
        return Objects.equals(this.useLegacy, that.useLegacy);
    }

    @Override
    public int hashCode() {
        // Objects.hash of a single null yields a fixed value, so all unset configurations hash
        // alike.
        return Objects.hash(useLegacy);
    }

    /**
     * The builder for {@link HlsPlaybackConfiguration}.
     */
    public static class Builder {

        @Nullable
        private Boolean useLegacy;

        /**
         * Enable to use the legacy HLS engine.
         *
         * @param useLegacy - whether to use the legacy HLS engine.
         * @return the builder with the use legacy setting.
         */
        @NonNull
        public Builder useLegacy(@Nullable final Boolean useLegacy) {
            this.useLegacy = useLegacy;
            return this;
        }

        /**
         * Construct a HlsPlaybackConfiguration.
         *
         * @return a new {@link HlsPlaybackConfiguration} instance.
         */
        @NonNull
        public HlsPlaybackConfiguration build() {
            return new HlsPlaybackConfiguration(this.useLegacy);
        }
    }

}
