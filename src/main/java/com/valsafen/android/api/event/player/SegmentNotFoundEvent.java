/*
 * A player event for "segmentnotfound", with an error text, a retry count and the segment's start
 * time.
 */
package com.valsafen.android.api.event.player;

/**
 * The "segmentnotfound" event of the player.
 */
public interface SegmentNotFoundEvent extends PlayerEvent<SegmentNotFoundEvent> {
    String getError();

    int getRetryCount();

    double getSegmentStartTime();
}
