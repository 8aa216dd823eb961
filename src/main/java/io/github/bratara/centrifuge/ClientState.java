/*
 * Four client connection states; the declaration order fixes each constant's ordinal.
 */
package io.github.bratara.centrifuge;

public enum ClientState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CLOSED
}
