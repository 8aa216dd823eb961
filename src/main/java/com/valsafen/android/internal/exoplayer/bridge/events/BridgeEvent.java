/*
 * Holds an event type and its string arguments; the forwarder serializes the whole object into
 * each callback.
 */
package com.valsafen.android.internal.exoplayer.bridge.events;

public class BridgeEvent {

    public final EventType2 type;
    public final String[] args;

    public BridgeEvent(EventType2 type, String... args) {
        this.type = type;
        this.args = args;
    }
}
