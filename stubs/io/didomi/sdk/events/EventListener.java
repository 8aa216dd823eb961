// Stand-in for the Didomi consent SDK (not on Maven Central): SDK event receiver.
package io.didomi.sdk.events;

public class EventListener {
    public void consentChanged(ConsentChangedEvent event) {
    }
}
