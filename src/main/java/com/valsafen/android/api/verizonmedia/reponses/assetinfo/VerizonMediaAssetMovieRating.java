/*
 * Pairs each movie rating with its label, with NOT_AVAILABLE for no rating. There is no lookup
 * from label to constant: getRating only goes from constant to label.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * The movie rating of a Verizon Media asset, by its label.
 */
public enum VerizonMediaAssetMovieRating {
    G("G"),
    PG("PG"),
    PG_13("PG-13"),
    R("R"),
    NC_17("NC-17"),
    NOT_AVAILABLE("");

    private final String rating;

    VerizonMediaAssetMovieRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}
