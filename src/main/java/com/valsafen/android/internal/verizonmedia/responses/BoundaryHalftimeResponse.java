/*
 * Gson-filled boundary holding only the timing under the "halftime" key; an absent key leaves it
 * null.
 */
package com.valsafen.android.internal.verizonmedia.responses;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;

/**
 * The halftime boundary of a Verizon Media asset, read by Gson from "halftime".
 */
public class BoundaryHalftimeResponse implements Boundary {
    private BoundaryTiming halftime;
}
