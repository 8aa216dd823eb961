/*
 * Reads ranges by index through getLength rather than length as the api TimeRanges does, and is
 * not Iterable.
 */
package com.valsafen.android.core.player;

/**
 * Time ranges read from the web player by index, as HTML5's TimeRanges.
 */
public interface TimeRanges {
    int getLength();

    double getStart(int index);

    double getEnd(int index);
}
