// Stand-in for the Didomi consent SDK (not on Maven Central): a consent change.
package io.didomi.sdk.events;

public class ConsentChangedEvent {
}
