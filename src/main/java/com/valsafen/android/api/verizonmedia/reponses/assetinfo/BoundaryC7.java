/*
 * A boundary whose details are read through getC7.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * A C7 boundary of a Verizon Media asset.
 */
public interface BoundaryC7 extends Boundary {
    BoundaryInfo getC7();
}
