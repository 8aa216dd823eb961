/*
 * A player event registered as "presentationmodechange", carrying a PresentationMode value.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.player.PresentationMode;

/**
 * The event of the player that its presentation mode changed.
 */
public interface PresentationModeChange extends PlayerEvent<PresentationModeChange> {
    PresentationMode getPresentationMode();
}
