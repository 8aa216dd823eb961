package com.valsafen.android.api.source.ssai.yospace;

import androidx.annotation.NonNull;

/**
 * Defines the log level configuration of the YoSpace library.
 */
public class YoSpaceLogLevelConfiguration {

    /**
     * All six flags are final and set once from the builder, so an instance never changes after
     * build().
     */
    private final boolean polling;
    private final boolean id3Tags;
    private final boolean parsing;
    private final boolean reports;
    private final boolean http;
    private final boolean rawXml;

    /**
     * The parameter order is polling, id3Tags, parsing, reports, http, rawXml. All are boolean, so
     * passing them in a different order would still compile but mix up the flags.
     */
    private YoSpaceLogLevelConfiguration(boolean polling, boolean id3Tags, boolean parsing, boolean reports, boolean http, boolean rawXml) {
        this.polling = polling;
        this.id3Tags = id3Tags;
        this.parsing = parsing;
        this.reports = reports;
        this.http = http;
        this.rawXml = rawXml;
    }

    /**
     * Returns true when HTTP logging is enabled.
     */
    public boolean isHttpEnabled() {
        return this.http;
    }

    /**
     * Returns true when ID3 tag logging is enabled.
     */
    public boolean isId3TagsEnabled() {
        return this.id3Tags;
    }

    /**
     * Returns true when parsing logging is enabled.
     */
    public boolean isParsingEnabled() {
        return this.parsing;
    }

    /**
     * Returns true when polling/update logging is enabled.
     */
    public boolean isPollingEnabled() {
        return this.polling;
    }

    /**
     * Returns true when raw XML logging is enabled.
     */
    public boolean isRawXmlEnabled() {
        return this.rawXml;
    }

    /**
     * Returns true when report logging is enabled.
     */
    public boolean isReportsEnabled() {
        return this.reports;
    }

    /**
     * The builder for {@link YoSpaceLogLevelConfiguration}.
     */
    public static class Builder {
        /**
         * @deprecated Use the {@link YoSpaceLogLevelConfiguration.Builder} constructor instead.
         */
        @Deprecated
        @NonNull
        public static YoSpaceLogLevelConfiguration.Builder yoSpaceLogLevelConfiguration() {
            // Equivalent to new Builder(); every flag starts as false.
            return new YoSpaceLogLevelConfiguration.Builder();
        }

        /**
         * Java initialises these to false, so a fresh builder yields a configuration with all
         * logging off. YoSpaceDescription.Builder uses exactly that as its default.
         */
        private boolean polling;
        private boolean id3Tags;
        private boolean parsing;
        private boolean reports;
        private boolean http;
        private boolean rawXml;

        /**
         * Enable YoSpace http logging.
         */
        @NonNull
        public YoSpaceLogLevelConfiguration.Builder http(boolean http) {
            this.http = http;
            return this;
        }

        /**
         * Enable YoSpace id3 logging.
         */
        @NonNull
        public YoSpaceLogLevelConfiguration.Builder id3Tags(boolean idTags) {
            // The parameter named idTags sets the id3Tags flag.
            this.id3Tags = idTags;
            return this;
        }

        /**
         * Enable YoSpace parsing logging.
         */
        @NonNull
        public YoSpaceLogLevelConfiguration.Builder parsing(boolean parsing) {
            this.parsing = parsing;
            return this;
        }

        /**
         * Enable YoSpace polling logging.
         */
        @NonNull
        public YoSpaceLogLevelConfiguration.Builder polling(boolean polling) {
            this.polling = polling;
            return this;
        }

        /**
         * Enable YoSpace raw xml logging.
         */
        @NonNull
        public YoSpaceLogLevelConfiguration.Builder rawXml(boolean rawXml) {
            this.rawXml = rawXml;
            return this;
        }

        /**
         * Enable YoSpace report logging.
         */
        @NonNull
        public YoSpaceLogLevelConfiguration.Builder reports(boolean reports) {
            this.reports = reports;
            return this;
        }

        /**
         * Build the YoSpaceLogLevelConfiguration configured by the builder.
         */
        @NonNull
        public YoSpaceLogLevelConfiguration build() {
            // Arguments follow the constructor's order, not the field declaration order. Setters
            // called after this do not alter the returned instance.
            return new YoSpaceLogLevelConfiguration(
                    this.polling, this.id3Tags, this.parsing, this.reports, this.http, this.rawXml);
        }
    }

}
