/*
 * Builds VideoQuality values from JSON. createQuality maps one object to a VideoQualityImpl, and
 * the optional helpers wrap it to accept null input or an array.
 */
package com.valsafen.android.internal.player.track.mediatrack.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import qualitylist.QualityListHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoQualityFactory {
	
	/**
	 * A single object wins over the array. If both are null the result is null, and an empty array
	 * gives an empty holder.
	 */
	public static QualityListHolder<VideoQuality> createOptionalQualities(JSONObject qualityJson, JSONArray qualityListJson) {
			if (qualityJson != null) { // check singular qualities first
			return new QualityListHolder<>(Collections.singletonList(createQuality(qualityJson)));
		}
		if (qualityListJson != null) {
			List<VideoQuality> qualityList = new ArrayList<>();
			for (int i = 0; i < qualityListJson.length(); i++) {
				try {
					JSONObject qualityObject = qualityListJson.getJSONObject(i);
					qualityList.add(createQuality(qualityObject));
				} catch (JSONException ignored) {
				}
				
			}
			return new QualityListHolder<>(qualityList);
		} else {
			return null;
		}
	}
	
	public static VideoQuality createOptionalQuality(JSONObject optionalObject) {
		return optionalObject == null ? null : createQuality(optionalObject);
	}
	
	/**
	 * Missing fields take the org.json defaults: 0 for bandwidth, height and width, an empty
	 * string for codecs and name, and NaN for frameRate.
	 */
	public static VideoQuality createQuality(JSONObject json) {
		JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
		return new VideoQualityImpl(
			json.optLong("bandwidth"),
			json.optString("codecs"),
			wrapper.getString("id"),
			wrapper.getInt("uid"),
			json.optString("name"),
			json.optInt("height"),
			json.optInt("width"),
			json.optDouble("frameRate")
		);
	}
}
