/*
 * An iterable list of qualities with indexed access and a length.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * A list of qualities.
 */
public interface QualityList<Q extends Quality> extends Iterable<Q> {
    int length();

    Q getItem(int index);
}
