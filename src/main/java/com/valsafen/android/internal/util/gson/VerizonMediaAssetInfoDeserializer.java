/*
 * Turns a Gson JSON element for an asset-info response into a VerizonMediaAssetInfoResponseImpl by
 * re-reading the element's JSON text through a JsonObjectWrapper and org.json. The three array
 * fields are built first. Thumbnail entries and boundary entries are each mapped to their
 * implementation classes through GsonHelper, and rate entries are read as ints. Any single entry
 * that fails to read is dropped rather than failing the whole parse. Scalar fields are then read
 * straight into the constructor call, and the two rating strings go through lookups that fall back
 * to NOT_AVAILABLE.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetMovieRating;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetTvRating;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.responses.Boundary3Impl;
import com.valsafen.android.internal.verizonmedia.responses.Boundary7Impl;
import com.valsafen.android.internal.verizonmedia.responses.BoundaryHalftimeResponse;
import com.valsafen.android.internal.verizonmedia.responses.ThumbnailResolutionImpl;
import com.valsafen.android.internal.verizonmedia.responses.VerizonMediaAssetInfoResponseImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerizonMediaAssetInfoDeserializer implements JsonDeserializer<VerizonMediaAssetInfoResponse> {

    private static final String TAG = "VRZAssetInfoSerializer";

    /**
     * Scans every movie rating constant and returns the first whose rating string equals the input
     * exactly; the comparison is case-sensitive, so a string that matches no constant yields
     * NOT_AVAILABLE rather than an error.
     */
    private VerizonMediaAssetMovieRating parseMovieRating(String movieRating) {
        for (VerizonMediaAssetMovieRating rating : VerizonMediaAssetMovieRating.values()) {
            if (rating.getRating().equals(movieRating)) {
                return rating;
            }
        }
        return VerizonMediaAssetMovieRating.NOT_AVAILABLE;
    }

    /**
     * Same exact-match lookup as for movie ratings, run over the TV rating constants and falling
     * back to NOT_AVAILABLE.
     */
    private VerizonMediaAssetTvRating parseTvRating(String tvRating) {
        for (VerizonMediaAssetTvRating rating : VerizonMediaAssetTvRating.values()) {
            if (rating.getRating().equals(tvRating)) {
                return rating;
            }
        }
        return VerizonMediaAssetTvRating.NOT_AVAILABLE;
    }

    @Override
    public VerizonMediaAssetInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the element is not a JSON object, so arrays and primitives
        // never reach the wrapper.
        JsonElement r = json.getAsJsonObject();
        JsonObjectWrapper x = new JsonObjectWrapper(r.toString());

        // parse thumbs
        JSONArray thumbResponse = x.getJSONArray("thumbs");
        ArrayList<ThumbnailResolution> thumbs = new ArrayList<>();
        // Each thumbnail entry is converted on its own; an entry that is not a JSON object throws
        // JSONException, is caught and left out, so thumbs can be shorter than the source array.
        for (int i = 0; i < thumbResponse.length(); i++) {
            ThumbnailResolutionImpl object;
            try {
                JSONObject o = thumbResponse.getJSONObject(i);
                object = GsonHelper.fromJson(o.toString(), ThumbnailResolutionImpl.class);
                thumbs.add(object);
            } catch (JSONException e) {

            }
        }
        // parse boundary_details
        ArrayList<Boundary> boundaries = null;
        // boundaries stays null when the key is absent but becomes an empty list when the key is
        // present with no usable entries, so callers can tell the two cases apart.
        if(x.has("boundary_details")){
            boundaries = new ArrayList<>();
            JSONArray boundaryResponse = x.getJSONArray("boundary_details");
            for (int i = 0; i < boundaryResponse.length(); i++) {
                try {
                    JSONObject o = boundaryResponse.getJSONObject(i);
                    // The type character picks the implementation class; an entry with none of the
                    // recognised keys gets 'u', falls to the default branch and is not added.
                    char boundaryType = getBoundaryType(o);
                    switch (boundaryType) {
                        case '3':
                            boundaries.add(GsonHelper.fromJson(o.toString(), Boundary3Impl.class));
                            break;
                        case '7':
                            boundaries.add(GsonHelper.fromJson(o.toString(), Boundary7Impl.class));
                            break;
                        case 'h':
                            boundaries.add(GsonHelper.fromJson(o.toString(), BoundaryHalftimeResponse.class));
                            break;
                        default:
                            // unknown boundary types are skipped
                    }

                } catch (JSONException e) {
                }
            }
        }


        // parse rates[]
        ArrayList<Integer> rates = new ArrayList<>();
        JSONArray ratesResponse = x.getJSONArray("rates");
        // Entries that cannot be read as an int throw JSONException and are skipped, so a source
        // of [1, "x", 3] yields the list [1, 3].
        for (int i = 0; i < ratesResponse.length(); i++) {
            try {
                rates.add(ratesResponse.getInt(i));
            } catch (JSONException e) {
            }
        }
        // Arguments are positional and must follow the constructor's parameter order, which the
        // trailing comments name; boundaries may be null here, while thumbs and rates are always
        // lists.
        return new VerizonMediaAssetInfoResponseImpl(
            x.getString("asset"),                                                       // asset
            x.getInt("audio_only"),                                                     // audioOnly
            boundaries,                                                                 // boundaries
            x.getString("desc"),                                                        // desc
            x.getDouble("duration"),                                                    // duration
            x.getInt("error"),                                                          // error
            x.getString("external_id"),                                                 // externalId
            x.getInt("is_ad"),                                                          // isAd
            x.getInt("max_slice"),                                                      // maxSlice
            GsonHelper.fromJson(x.get("meta").toString(), HashMap.class), // metadata
            parseMovieRating(x.getString("movie_rating")),                              // movieRating
            x.getString("owner"),                                                       // owner
            x.getString("poster_url"),                                                  // posterUrl
            rates,                                                                      // rates[]
            x.getInt("rating_flags"),                                                   // ratingFlags
            x.getDouble("slice_dur"),                                                   // sliceDuration
            x.getString("thumb_prefix"),                                                // thumbPrefix
            thumbs,                                                                     // thumbs[]
            parseTvRating(x.getString("tv_rating"))                                     // tvRating
        );
    }

    /**
     * Checks the keys in a fixed order, c3 then c7 then halftime, so an entry holding both c3 and
     * c7 is classed as '3'; 'u' marks an entry matching none of them, including when a lookup
     * throws.
     */
    private char getBoundaryType(JSONObject o) {
        try {
            if (o.has("c3") && o.get("c3") != null) return '3';
            if (o.has("c7") && o.get("c7") != null) return '7';
            if (o.has("halftime") && o.get("halftime") != null) return 'h';
        } catch (JSONException e) {
        }
        return 'u';
    }
}
