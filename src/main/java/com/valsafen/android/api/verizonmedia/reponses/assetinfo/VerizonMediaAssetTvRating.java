/*
 * Pairs each TV rating with its label, with NOT_AVAILABLE for no rating. getRating goes from
 * constant to label only, and no reverse lookup exists.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * The TV rating of a Verizon Media asset, by its label.
 */
public enum VerizonMediaAssetTvRating {
    TV_Y("TV-Y"),
    TV_Y7("TV-Y7"),
    TV_G("TV-G"),
    TV_PG("TV-PG"),
    TV_14("TV-14"),
    TV_MA("TV-MA"),
    NOT_AVAILABLE("");

    private final String rating;

    VerizonMediaAssetTvRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}
