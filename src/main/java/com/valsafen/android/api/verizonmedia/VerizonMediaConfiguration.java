package com.valsafen.android.api.verizonmedia;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Settings specific for VerizonMedia API
 */
public class VerizonMediaConfiguration {
    private final int defaultSkipOffset;
    @NonNull
    private final SkippedAdStrategy onSeekOverAd;
    @NonNull
    private final VerizonMediaUiConfiguration ui;

    private VerizonMediaConfiguration(final int defaultSkipOffset,
                                      @NonNull final SkippedAdStrategy skipAdStrategy,
                                      @NonNull final VerizonMediaUiConfiguration ui) {
        this.defaultSkipOffset = defaultSkipOffset;
        this.onSeekOverAd = skipAdStrategy;
        this.ui = ui;
    }

    /**
     * Default skip offset for all ad Breaks. This value can be overwritten by skipOffset specified in Ad Break.
     * Default value is '-1', which means ad is not skippable.
     * @return skip offset
     */
    public int getDefaultSkipOffset() {
        return defaultSkipOffset;
    }

    /**
     * Strategy to handle skipped ads
     * @return The specified Strategy to Handle skipped ad breaks. Default (not specified) handling will play none.
     */
    @NonNull
    public SkippedAdStrategy getOnSeekOverAd() {
        return onSeekOverAd;
    }

    /**
     * Verizon media player user interface settings
     * @return UI configurations
     */
    @NonNull
    public VerizonMediaUiConfiguration getUI() {
        return ui;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VerizonMediaConfiguration that = (VerizonMediaConfiguration) o;
        // The ui field takes no part in equality, so two configurations that differ only in UI
        // settings compare equal.
        return defaultSkipOffset == that.defaultSkipOffset && onSeekOverAd == that.onSeekOverAd;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, keeping hashCode consistent with it; ui is left out
        // here as well.
        return Objects.hash(defaultSkipOffset, onSeekOverAd);
    }

    /**
     * Builder for Verizon Media Configuration
     */
    public static class Builder {
        /**
         * -1 is the documented "not skippable" value; 0 means skippable from the start and a
         * positive value is seconds of playout before a skip.
         */
        private int defaultSkipOffset = -1;
        @NonNull
        private SkippedAdStrategy skippedAdStrategy = SkippedAdStrategy.PLAY_NONE;
        @NonNull
        private VerizonMediaUiConfiguration ui = new VerizonMediaUiConfiguration.Builder().build();

        /**
         * Default skip offset for all ad Breaks. This value can be overwritten by skipOffset specified in Ad Break.
         * @param defaultSkipOffset The default offset can be one of the following values:
         *                          -1: not skippable, the ad cannot be skipped (default)
         *                          0: skippable from the start of the ad.
         *                          &lt;skip_offset_seconds&gt;: skippable after end of playout of precised amount of seconds.
         * @return this builder
         */
        @NonNull
        public Builder defaultSkipOffset(final int defaultSkipOffset) {
            this.defaultSkipOffset = defaultSkipOffset;
            return this;
        }

        /**
         * Strategy to handle skipped ads
         * @param skippedAdStrategy strategy to handle skipped ad
         * @return this builder
         */
        @NonNull
        public Builder skippedAdStrategy(@NonNull final SkippedAdStrategy skippedAdStrategy) {
            this.skippedAdStrategy = skippedAdStrategy;
            return this;
        }

        /**
         * Verizon media player user interface settings
         * @param ui {@link VerizonMediaUiConfiguration}
         * @return this builder
         */
        @NonNull
        public Builder ui(@NonNull final VerizonMediaUiConfiguration ui) {
            this.ui = ui;
            return this;
        }

        /**
         * Build the configuration with the set parameters.
         * @return Built {@link VerizonMediaConfiguration}
         */
        @NonNull
        public VerizonMediaConfiguration build() {
            // Values are passed as set, with no range check on the offset, so any int is accepted.
            return new VerizonMediaConfiguration(defaultSkipOffset, skippedAdStrategy, ui);
        }
    }

}
