/*
 * A player event registered as "encrypted", carrying the current time plus init data and its type
 * as strings.
 */
package com.valsafen.android.api.event.player;

/**
 * The "mediaencrypted" event of the player.
 */
public interface MediaEncryptedEvent extends PlayerEvent<MediaEncryptedEvent> {
    double getCurrentTime();

    String getInitData();

    String getInitDataType();
}
