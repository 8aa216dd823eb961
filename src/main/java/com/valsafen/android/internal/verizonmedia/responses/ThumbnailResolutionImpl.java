/*
 * Describes one thumbnail resolution: a width and height that may be null, a prefix string, and
 * per-tile width and height exposed as bw and bh. Every value is fixed at construction and
 * returned unchanged. equals and hashCode cover all five fields, so two resolutions differing only
 * in tile size are distinct.
 */
package com.valsafen.android.internal.verizonmedia.responses;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;

import java.util.Objects;

public class ThumbnailResolutionImpl implements ThumbnailResolution {
    private Integer width;
    private Integer height;
    private String prefix;
    // Exposed as "bw".
    private int tileWidth;
    // Exposed as "bh".
    private int tileHeight;

    /**
     * Width and height are boxed Integers and can be null, while the tile sizes are primitives and
     * always carry a number.
     */
    public ThumbnailResolutionImpl(Integer width, Integer height, String prefix, int tileWidth, int tileHeight) {
        this.width = width;
        this.height = height;
        this.prefix = prefix;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThumbnailResolutionImpl that = (ThumbnailResolutionImpl) o;
        // The primitive tile sizes are compared with ==, but the boxed width and height go through
        // Objects.equals, because == on Integer compares references and only agrees with value
        // equality for small cached numbers.
        return tileWidth == that.tileWidth &&
                tileHeight == that.tileHeight &&
                Objects.equals(width, that.width) &&
                Objects.equals(height, that.height) &&
                Objects.equals(prefix, that.prefix);
    }

    @Override
    public int getBh() {
        return tileHeight;
    }

    @Override
    public int getBw() {
        return tileWidth;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Hashes all five fields, matching equals, and boxes the tile sizes, so a null width or
        // height still hashes without failing.
        return Objects.hash(width, height, prefix, tileWidth, tileHeight);
    }
}
