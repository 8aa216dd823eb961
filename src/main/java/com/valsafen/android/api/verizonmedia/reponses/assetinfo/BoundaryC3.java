/*
 * A boundary whose details are read through getC3.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * A C3 boundary of a Verizon Media asset.
 */
public interface BoundaryC3 extends Boundary {
    BoundaryInfo getC3();
}
