// Stand-in for the Gemius audience SDK (not on Maven Central): event base type.
package com.gemius.sdk.audience;

public abstract class BaseEvent {
    public enum EventType {
        FULL_PAGEVIEW
    }
}
