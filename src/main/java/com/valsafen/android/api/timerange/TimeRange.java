/*
 * Gives the start and end of one range, and the interface sets no rule about their order.
 */
package com.valsafen.android.api.timerange;

/**
 * A range of media time, in seconds.
 */
public interface TimeRange {
    double getStart();

    double getEnd();
}
