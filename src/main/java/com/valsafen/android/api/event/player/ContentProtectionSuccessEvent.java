/*
 * A player event for "contentprotectionsuccess", giving the media track type as text.
 */
package com.valsafen.android.api.event.player;

/**
 * The "contentprotectionsuccess" event of the player.
 */
public interface ContentProtectionSuccessEvent extends PlayerEvent<ContentProtectionSuccessEvent> {
    String getMediaTrackType();
}
