// Stand-in for the Didomi consent SDK (not on Maven Central): code run once the SDK is ready.
package io.didomi.sdk;

public interface DidomiCallable {
    void call();
}
