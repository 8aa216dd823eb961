// Stand-in for the SAP Gigya sign-in SDK (not on Maven Central): an error report.
package com.gigya.android.sdk.network;

public class GigyaError {
    private final String localizedMessage;

    public GigyaError(String localizedMessage) {
        this.localizedMessage = localizedMessage;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }
}
