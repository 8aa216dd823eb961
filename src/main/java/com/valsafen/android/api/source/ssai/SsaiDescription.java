/*
 * Base of every SSAI description, with the integration fixed by the subclass constructor and final
 * afterwards.
 */
package com.valsafen.android.api.source.ssai;

import androidx.annotation.NonNull;

/**
 * The server-side ad insertion description of a source.
 */
public abstract class SsaiDescription {

    @NonNull
    private final SsaiIntegration integration;

    /**
     * NonNull is only an annotation here, and the value is stored without a check.
     */
    protected SsaiDescription(@NonNull SsaiIntegration integration) {
        this.integration = integration;
    }

    @NonNull
    public SsaiIntegration getIntegration() {
        return integration;
    }
}
