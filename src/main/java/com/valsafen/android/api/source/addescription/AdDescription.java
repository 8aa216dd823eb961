/*
 * Base of every ad description: subclasses pass their ad integration to the protected constructor,
 * and getIntegration returns it unchanged.
 */
package com.valsafen.android.api.source.addescription;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.AdIntegration;

/**
 * An ad to be played with a source.
 */
public abstract class AdDescription {

    @NonNull
    private final AdIntegration integration;

    protected AdDescription(@NonNull AdIntegration integration) {
        this.integration = integration;
    }

    @NonNull
    public AdIntegration getIntegration() {
        return integration;
    }
}
