/*
 * Cast availability of the player, from no device through connecting to connected.
 */
package com.valsafen.android.api.cast.chromecast;

/**
 * The cast state of the player, by the web player's state name in upper case.
 */
public enum PlayerCastState {
    UNAVAILABLE,
    AVAILABLE,
    CONNECTING,
    CONNECTED
}
