package com.valsafen.android.api.source.analytics;

import androidx.annotation.NonNull;

/**
 * The configuration of one analytics integration.
 */
public interface AnalyticsDescription {
    /**
     * @return The analytics integration this configuration is for.
     */
    @NonNull
    AnalyticsIntegration getIntegration();
}
