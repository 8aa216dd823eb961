/*
 * A player event for "contentprotectionerror", carrying its error as a ContentProtectionException
 * object.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.error.ContentProtectionException;

/**
 * The "contentprotectionerror" event of the player.
 */
public interface ContentProtectionErrorEvent extends PlayerEvent<ContentProtectionErrorEvent> {
    ContentProtectionException getErrorObject();
}
