/*
 * Holds the asset info in final fields that the constructor sets in one call. The lists and the
 * map are kept by reference, not copied, so later changes to them by the caller show through.
 * Flags such as audioOnly and isAd are stored as ints as given.
 */
package com.valsafen.android.internal.verizonmedia.responses;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetMovieRating;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetTvRating;

import java.util.HashMap;
import java.util.List;

/**
 * The asset info of a Verizon Media source, as read from the asset info response.
 */
public class VerizonMediaAssetInfoResponseImpl implements VerizonMediaAssetInfoResponse {
    private final String asset;
    private final int audioOnly;
    /**
     * May hold any Boundary implementation, such as the halftime one.
     */
    private final List<Boundary> boundaries;
    private final String desc;
    private final double duration;
    private final int error;
    private final String externalId;
    private final int isAd;
    private final int maxSlice;
    /**
     * A raw HashMap: keys and values are untyped, so readers must cast what they take out.
     */
    private final HashMap metadata;
    private final VerizonMediaAssetMovieRating movieRating;
    private final String owner;
    private final String posterUrl;
    private final List<Integer> rates;
    private final int ratingFlags;
    private final double sliceDuration;
    private final String thumbPrefix;
    private final List<ThumbnailResolution> thumbs;
    private final VerizonMediaAssetTvRating tvRating;

    /**
     * Parameters are positional, so swapping two of the same type, such as duration and
     * sliceDuration or two of the int flags, still compiles.
     */
    public VerizonMediaAssetInfoResponseImpl(String asset, int audioOnly, List<Boundary> boundaries, String desc, double duration,
                                             int error, String externalId, int isAd, int maxSlice, HashMap metadata,
                                             VerizonMediaAssetMovieRating movieRating, String owner, String posterUrl,
                                             List<Integer> rates, int ratingFlags, double sliceDuration, String thumbPrefix,
                                             List<ThumbnailResolution> thumbs, VerizonMediaAssetTvRating tvRating) {
        this.asset = asset;
        this.audioOnly = audioOnly;
        this.boundaries = boundaries;
        this.desc = desc;
        this.duration = duration;
        this.error = error;
        this.externalId = externalId;
        this.isAd = isAd;
        this.maxSlice = maxSlice;
        this.metadata = metadata;
        this.movieRating = movieRating;
        this.owner = owner;
        this.posterUrl = posterUrl;
        this.rates = rates;
        this.ratingFlags = ratingFlags;
        this.sliceDuration = sliceDuration;
        this.thumbPrefix = thumbPrefix;
        this.thumbs = thumbs;
        this.tvRating = tvRating;
    }
}
