package com.valsafen.android.api.source.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.internal.util.ReadOnlyMapString;

import java.util.Map;
import java.util.Objects;

/**
 * Immutable description of the content reported to Conviva. The constructor is private, so
 * instances come only from Builder.build(). An unset string stays null, an unset number stays 0
 * and live stays false.
 */
public class ConvivaContentMetadata {
    private final int defaultBitrateKbps;
    private final String defaultResource;
    /**
     * Held as ReadOnlyMapString rather than as the caller's Map, because the Builder wraps the map
     * it is given.
     */
    private final ReadOnlyMapString custom;
    private final String applicationName;
    private final String viewerId;
    private final String assetName;
    private final boolean live;
    /**
     * Seconds. Live content is documented to use -1, but nothing derives it: building with
     * live(true) and no duration() call yields 0, not -1.
     */
    private final int duration;
    private final int encodedFrameRate;

    private ConvivaContentMetadata(@NonNull String assetName, boolean live, int defaultBitrateKbps,
                                   String defaultResource, int duration, int encodedFrameRate,
                                   String applicationName, String viewerId, ReadOnlyMapString custom) {
        this.assetName = assetName;
        this.live = live;
        this.defaultBitrateKbps = defaultBitrateKbps;
        this.defaultResource = defaultResource;
        this.duration = duration;
        this.encodedFrameRate = encodedFrameRate;
        this.applicationName = applicationName;
        this.viewerId = viewerId;
        this.custom = custom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConvivaContentMetadata that = (ConvivaContentMetadata) obj;
        // Compares all nine fields, with custom compared by ReadOnlyMapString.equals. The four
        // primitives use ==, and the reference fields use Objects.equals, so two nulls match.
        return !(live != that.live ||
               defaultBitrateKbps != that.defaultBitrateKbps ||
               duration != that.duration ||
               encodedFrameRate != that.encodedFrameRate ||
               !Objects.equals(assetName, that.assetName) ||
               !Objects.equals(defaultResource, that.defaultResource) ||
               !Objects.equals(applicationName, that.applicationName) ||
               !Objects.equals(viewerId, that.viewerId) ||
               !Objects.equals(custom, that.custom));
    }

    /**
     * The name of the application playing the media.
     *
     * @return The name of the application playing the media.
     */
    @Nullable

    public String getApplicationName() {
        return applicationName;
    }

    /**
     * A display friendly name for the asset being streamed.
     *
     * @return A display friendly name for the asset being streamed.
     */
    @NonNull

    public String getAssetName() {
        return assetName;
    }

    /**
     * A map with the metadata for custom tags.
     *
     * @return A map with the metadata for custom tags.
     */

    @Nullable
    public ReadOnlyMapString getCustom() {
        return custom;
    }

    /**
     * The encoding bitrate of the resource.
     *
     * @return The encoding bitrate of the resource.
     */
    public int getDefaultBitrateKbps() {
        return defaultBitrateKbps;
    }

    /**
     * The ID of the requested resource.
     *
     * @return The ID of the requested resource.
     */
    @Nullable

    public String getDefaultResource() {
        return defaultResource;
    }

    /**
     * Total duration of the media in seconds. For Live content set -1.
     *
     * @return Total duration of the media in seconds. For Live content set -1.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * The encoded framerate of the video content.
     *
     * @return The encoded framerate of the video content.
     */
    public int getEncodedFrameRate() {
        return encodedFrameRate;
    }

    /**
     * Display friendly name for this viewer.
     *
     * @return Display friendly name for this viewer.
     */
    @Nullable

    public String getViewerId() {
        return viewerId;
    }

    @Override
    public int hashCode() {
        // Must hash the same nine fields that equals compares. Add any new field to both.
        return Objects.hash(assetName, live, defaultBitrateKbps, defaultResource, duration, encodedFrameRate, applicationName, viewerId, custom);
    }

    /**
     * Metadata value of whether this is live or not.
     *
     * @return True if the content is live, false if on demand.
     */
    public boolean isLive() {
        return live;
    }

    /**
     * Helper class for creating a {@link ConvivaContentMetadata} instance.
     */
    public static class Builder {

        /**
         * assetName is the only value required by the constructor. All other fields keep their
         * Java defaults until their setter is called.
         */
        @NonNull
        private String assetName;
        private String applicationName;
        private boolean live;
        private int defaultBitrateKbps;
        private String defaultResource;
        private int duration;
        private int encodedFrameRate;
        private ReadOnlyMapString custom;
        private String viewerId;

        /**
         * Creates a {@link Builder} instance from an asset name.
         *
         * @param assetName The asset name of the video being reported.
         */
        public Builder(@NonNull String assetName) {
            this.assetName = assetName;
        }

        /**
         * Sets the name of the application playing the media.
         *
         * @param applicationName The name of the application playing the media.
         * @return This builder.
         */
        @NonNull
        public Builder applicationName(@NonNull String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        /**
         * Builds the {@link ConvivaContentMetadata} instance from this {@link Builder} instance.
         *
         * @return The {@link ConvivaContentMetadata}.
         */
        @NonNull
        public ConvivaContentMetadata build() {
            // Each call makes a new instance from the current fields. The custom wrapper object is
            // shared by every instance built after the last custom() call.
            return new ConvivaContentMetadata(assetName, live, defaultBitrateKbps, defaultResource, duration, encodedFrameRate, applicationName, viewerId, custom);
        }

        /**
         * The metadata for custom tags.
         *
         * @param custom A map with the metadata for custom tags.
         * @return This builder.
         */
        @NonNull
        public Builder custom(@Nullable Map<String, String> custom) {
            // Wraps the given map rather than storing it directly. Never calling this leaves
            // custom null, while calling it with null still stores a wrapper.
            this.custom = new ReadOnlyMapString(custom);
            return this;
        }

        /**
         * Sets the numerical value of the average encoded bitrate in kbps.
         *
         * @param defaultBitrateKbps The encoding bitrate of the resource.
         * @return This builder.
         */
        @NonNull
        public Builder defaultBitrateKbps(int defaultBitrateKbps) {
            // Kilobits per second as an int. There is no range check, so 0 is both the default and
            // an accepted value.
            this.defaultBitrateKbps = defaultBitrateKbps;
            return this;
        }

        /**
         * The ID of the requested resource.
         *
         * @param defaultResource The ID of the requested resource.
         * @return This builder.
         */
        @NonNull
        public Builder defaultResource(@NonNull String defaultResource) {
            this.defaultResource = defaultResource;
            return this;
        }

        /**
         * The duration in seconds of the video being reported.
         *
         * @param duration The duration in seconds of the video being reported.
         * @return This builder.
         */
        @NonNull
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * The encoded framerate of the video content.
         *
         * @param encodedFrameRate The encoded framerate of the video content.
         * @return This builder.
         */
        @NonNull
        public Builder encodedFrameRate(int encodedFrameRate) {
            // Whole frames per second only, so a rate such as 29.97 has to be rounded by the
            // caller.
            this.encodedFrameRate = encodedFrameRate;
            return this;
        }

        /**
         * Whether the video being reported is a live stream.
         *
         * @param live Whether the video being reported is a live stream.
         * @return This builder.
         */
        @NonNull
        public Builder live(boolean live) {
            this.live = live;
            return this;
        }

        /**
         * Display friendly name for this viewer.
         *
         * @param viewerId The viewer id.
         * @return This builder.
         */
        @NonNull
        public Builder viewerId(@NonNull String viewerId) {
            this.viewerId = viewerId;
            return this;
        }
    }
}
