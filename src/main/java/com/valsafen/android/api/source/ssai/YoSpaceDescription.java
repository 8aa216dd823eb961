package com.valsafen.android.api.source.ssai;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.ssai.yospace.YoSpaceLogLevelConfiguration;

/**
 * The YoSpace SDK configuration, including the stream type and YoSpace integration-specific configurations.
 */
public class YoSpaceDescription extends SsaiDescription {

    @NonNull
    private final StreamType streamType;
    private final YoSpaceLogLevelConfiguration logLevel;

    /**
     * The integration is always YOSPACE; only the stream type and log level vary between
     * instances.
     */
    private YoSpaceDescription(StreamType streamType, YoSpaceLogLevelConfiguration logLevel) {
        super(SsaiIntegration.YOSPACE);
        this.streamType = streamType;
        this.logLevel = logLevel;
    }

    @NonNull
    public YoSpaceLogLevelConfiguration getLogLevel() {
        return this.logLevel;
    }

    /**
     * Gets the type of the stream.
     */
    @NonNull
    public StreamType getStreamType() {
        return this.streamType;
    }

    /**
     * Builder for {@code YoSpaceDescription}
     */
    public static class Builder {
        /**
         * @deprecated Use the {@link YoSpaceDescription.Builder} constructor instead.
         */
        @Deprecated
        @NonNull
        public static YoSpaceDescription.Builder yoSpaceDescription() {
            // Equivalent to calling new Builder() directly.
            return new YoSpaceDescription.Builder();
        }

        /**
         * Defaults to a live stream and a log configuration with every flag false, since the log
         * builder's booleans start as false.
         */
        @NonNull
        private StreamType streamType = StreamType.LIVE;

        @NonNull
        private YoSpaceLogLevelConfiguration logLevel =
                new YoSpaceLogLevelConfiguration.Builder().build();

        /**
         * Sets the log level configuration for logging the YoSpace SDK.
         */
        @NonNull
        public Builder logLevel(@NonNull YoSpaceLogLevelConfiguration logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * Sets the stream type.
         */
        @NonNull
        public Builder streamType(@NonNull StreamType streamType) {
            this.streamType = streamType;
            return this;
        }

        /**
         * Construct the YoSpaceDescription configured by this Builder.
         */
        @NonNull
        public YoSpaceDescription build() {
            // Reads the current fields at each call, so one builder can produce several
            // descriptions, and later setter calls leave earlier results unchanged.
            return new YoSpaceDescription(this.streamType, this.logLevel);
        }
    }
}
