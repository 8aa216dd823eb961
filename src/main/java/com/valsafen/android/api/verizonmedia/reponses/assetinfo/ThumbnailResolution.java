/*
 * Gives the sizes and prefix of a thumbnail set. Width and height are boxed Integers and can be
 * null, unlike bw and bh.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * A thumbnail size of a Verizon Media asset.
 */
public interface ThumbnailResolution {
    int getBh();

    int getBw();

    Integer getHeight();

    String getPrefix();

    Integer getWidth();
}
