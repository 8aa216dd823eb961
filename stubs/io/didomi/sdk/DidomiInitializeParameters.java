// Stand-in for the Didomi consent SDK (not on Maven Central): initialization parameters.
package io.didomi.sdk;

public class DidomiInitializeParameters {
    public final String apiKey;

    public DidomiInitializeParameters(String apiKey) {
        this.apiKey = apiKey;
    }
}
