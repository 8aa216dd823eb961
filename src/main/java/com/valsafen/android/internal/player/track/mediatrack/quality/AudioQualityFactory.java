/*
 * Builds AudioQuality values from JSON. createQuality maps one object to an AudioQualityImpl, and
 * the optional helpers wrap it to accept null input or an array.
 */
package com.valsafen.android.internal.player.track.mediatrack.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import qualitylist.QualityListHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioQualityFactory {
	
	/**
	 * A single object wins over the array. If both are null the result is null, and an empty array
	 * gives an empty holder.
	 */
	public static QualityListHolder<AudioQuality> createOptionalQualities(JSONObject qualityJson, JSONArray qualityListJson) {
			if (qualityJson != null) { // check singular qualities first
			return new QualityListHolder<>(Collections.singletonList(createQuality(qualityJson)));
		}
		if (qualityListJson != null) {
			List<AudioQuality> qualityList = new ArrayList<>();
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
	
	public static AudioQuality createOptionalQuality(JSONObject optionalObject) {
		return optionalObject == null ? null : createQuality(optionalObject);
	}
	
	/**
	 * Missing optional fields take the org.json defaults: 0 for bandwidth and sampling rate, and
	 * an empty string for codecs and name. id and uid go through the wrapper instead.
	 */
	public static AudioQuality createQuality(JSONObject json) {
		JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
		return new AudioQualityImpl(
			json.optLong("bandwidth"),
			json.optString("codecs"),
			wrapper.getString("id"),
			wrapper.getInt("uid"),
			json.optString("name"),
			json.optLong("audioSamplingRate")
		);
	}
}
