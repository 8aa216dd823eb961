package com.valsafen.android.api.source.analytics;

import androidx.annotation.NonNull;

import com.valsafen.android.internal.util.MapDataHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * An instance of this class contains the initialization parameters for the Youbora integration.
 */
public class YouboraOptions extends MapDataHolder implements AnalyticsDescription {
    /**
     * Unlike the private constructor, this one stores only accountCode and the integration
     * entry.
     */
    @Deprecated
    public YouboraOptions(@NonNull String accountCode) {
        super();
        put("accountCode", accountCode);
        put("integration", AnalyticsIntegration.YOUBORA); // which integration to use
    }

    private YouboraOptions(Map<String, Object> map) {
        super(map); // a map containing all parameters
        // getIntegration casts the value read under this key to AnalyticsIntegration, so it must
        // be the enum constant, not its string name.
        put("integration", AnalyticsIntegration.YOUBORA); // which integration to use
    }

    /**
     * @inheritDoc
     */
    @Override
    @NonNull
    public AnalyticsIntegration getIntegration() {
        return (AnalyticsIntegration) get("integration");
    }

    /**
     * Helper class for creating an {@link YouboraOptions} instance.
     */
    public static class Builder {

        /**
         * Values are only Strings or Map<String, String>, as the two put overloads restrict them.
         * accountCode is added by every constructor except the no-argument one.
         */
        private final Map<String, Object> map = new HashMap<>();

        /**
         * This returns a builder instance that creates a {@link YouboraOptions} instance.
         *
         * @param accountCode The youbora account code.
         */
        public Builder(@NonNull String accountCode) {
            map.put("accountCode", accountCode);
        }

        /**
         * Builds a {@link YouboraOptions} from this {@link Builder} instance.
         *
         * @return The {@link YouboraOptions}.
         */
        @NonNull
        public YouboraOptions build() {
            // The builder's own map object is handed to the options constructor.
            return new YouboraOptions(map);
        }

        /**
         * This sets one of several youbora parameters by name.
         *
         * @param key   The youbora parameter name.
         * @param value The youbora parameter value.
         * @return This builder.
         */
        @NonNull
        public Builder put(@NonNull String key, @NonNull String value) {
            // A later call with the same key replaces the earlier value, accountCode included.
            map.put(key, value);
            return this;
        }

        /**
         * This sets one of several youbora parameters by name.
         *
         * @param key   The youbora parameter name.
         * @param value The youbora parameter value as a map of strings.
         * @return This builder.
         */
        @NonNull
        public Builder put(@NonNull String key, @NonNull Map<String, String> value) {
            map.put(key, value);
            return this;
        }

        /**
         * Builder for internal use.
         * Deprecated.
         */
        @Deprecated
        @NonNull
        public static Builder youboraOptions() {
            return new Builder();
        }

        /**
         * Creates a {@link Builder} instance from an account code.
         * Deprecated.
         *
         * @param accountCode The youbora account code.
         * @return A new builder.
         */
        @Deprecated
        @NonNull
        public static Builder youboraOptions(@NonNull String accountCode) {
            return new Builder(accountCode);
        }

        @Deprecated
        public Builder() {
        }
    }
}
