/*
 * Places a boundary by its offset and duration, both given as doubles.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * Where a boundary of a Verizon Media asset lies.
 */
public interface BoundaryInfo {
    double getDuration();

    double getOffset();
}
