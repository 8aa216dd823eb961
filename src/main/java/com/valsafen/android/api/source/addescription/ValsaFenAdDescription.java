package com.valsafen.android.api.source.addescription;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.source.AdIntegration;

public class ValsaFenAdDescription extends AdDescription {

    private final String sources;
    private final String skipOffset;
    private final String timeOffset;

    /**
     * Creates an ad description with the given sources.
     *
     * @param sources The sources. Can either be an URL pointing to a VMAP/VAST document or a VMAP/VAST XML string.
     * @deprecated Use {@link Builder} instead.
     */
    @Deprecated
    public ValsaFenAdDescription(@NonNull String sources) {
        // Both offsets are left null, which the getters report as @Nullable.
        this(sources, null, null);
    }

    /**
     * Creates an ad description with the given sources, an optional skip offset, and an optional time offset.
     *
     * @param sources    The sources. Can either be an URL pointing to a VMAP/VAST document or a VMAP/VAST XML string.
     * @param skipOffset The number of seconds after which a viewer is permitted to skip the ad. Can be a time in the form {@code HH:MM:SS.mmm} or a percentage in the form {@code #%}.
     * @param timeOffset The schedule time of the ad to timeline. Can be a time in the form {@code HH:MM:SS.mmm}, a percentage in the form {@code #%}, "start" for a pre-roll ad, or "end" for a post-roll ad.
     * @deprecated Use {@link Builder} instead.
     */
    @Deprecated
    public ValsaFenAdDescription(@NonNull String sources, @Nullable String skipOffset, @Nullable String timeOffset) {
        // Always uses the STANDARD integration, whichever constructor is called.
        super(AdIntegration.STANDARD);
        this.sources = sources;
        this.skipOffset = skipOffset;
        this.timeOffset = timeOffset;
    }

    /**
     * @return The number of seconds after which a viewer is permitted to skip the ad. Can be a time in the form {@code HH:MM:SS.mmm} or a percentage in the form {@code #%}. Can be {@code null}.
     */
    @Nullable
    public String getSkipOffset() {
        return skipOffset;
    }

    /**
     * @return The sources. Can either be an URL pointing to a VMAP/VAST document or a VMAP/VAST XML string.
     */
    @NonNull
    public String getSources() {
        return sources;
    }

    /**
     * @return The schedule time of the ad to timeline. Can be a time in the form {@code HH:MM:SS.mmm}, a percentage in the form {@code #%}, "start" for a pre-roll ad, or "end" for a post-roll ad. Can be {@code null}.
     */
    @Nullable
    public String getTimeOffset() {
        return timeOffset;
    }

    /**
     * The builder does no validation, so the offset strings are passed along exactly as given.
     */
    public static class Builder {
        private String sources;
        private String skipOffset;
        private String timeOffset;

        @Deprecated
        @NonNull
        public static Builder adDescription() {
            // Leaves sources null even though getSources is marked @NonNull.
            return new Builder(null);
        }

        @Deprecated
        @NonNull
        public static Builder adDescription(@NonNull String sources) {
            return new Builder(sources);
        }

        public Builder(@NonNull String sources) {
            this.sources = sources;
        }

        @NonNull
        public ValsaFenAdDescription build() {
            // Skip and time offsets stay null unless their setters were called.
            return new ValsaFenAdDescription(sources, skipOffset, timeOffset);
        }

        /**
         * @param skipOffset The number of seconds after which a viewer is permitted to skip the ad. Can be a time in the form {@code HH:MM:SS.mmm} or a percentage in the form {@code #%}.
         */
        @NonNull
        public Builder skipOffset(@NonNull String skipOffset) {
            this.skipOffset = skipOffset;
            return this;
        }

        /**
         * @param sources The sources. Can either be an URL pointing to a VMAP/VAST document or a VMAP/VAST XML string.
         */
        @Deprecated
        @NonNull
        public Builder source(@NonNull String sources) {
            this.sources = sources;
            return this;
        }

        /**
         * @param timeOffset The schedule time of the ad to timeline. Can be a time in the form {@code HH:MM:SS.mmm}, a percentage in the form {@code #%}, "start" for a pre-roll ad, or "end" for a post-roll ad.
         */
        @NonNull
        public Builder timeOffset(@NonNull String timeOffset) {
            this.timeOffset = timeOffset;
            return this;
        }
    }

}
