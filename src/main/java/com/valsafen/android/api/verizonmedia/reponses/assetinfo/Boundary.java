package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * A boundary of a Verizon Media asset.
 */
public interface Boundary {
}
