/*
 * Read-only view of a companion ad: its slot, resource, click target, size and type.
 */
package com.valsafen.android.api.ads;

/**
 * A companion of an ad, shown beside the player.
 */
public interface CompanionAd {
    String getAdSlotId();

    String getAltText();

    String getClickThrough();

    int getHeight();

    String getResourceURI();

    String getType();

    int getWidth();
}
