/*
 * A player event for "error", wrapping the failure as a ValsaFenException with its code.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.error.ValsaFenException;

/**
 * The "error" event of the player.
 */
public interface ErrorEvent extends PlayerEvent<ErrorEvent> {
    ValsaFenException getErrorObject();
}
