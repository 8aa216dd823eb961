/*
 * Adds device details to the SpotX ads of a source description before the player uses it.
 * handleNewSource forwards to enrich, which either enriches at once or first fetches the
 * advertising id through the JavaScript executor and caches it for later sources. enrichSpotXAds
 * rebuilds the ad list, passing non-SpotX ads through unchanged and rewriting each SpotX ad with
 * withDeviceParameters. It then hands a modified copy of the source to the callback.
 */
package com.valsafen.android.internal.source;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.AdIntegration;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.api.source.addescription.SpotXAdDescription;
import com.valsafen.android.internal.player.AsyncSourceChangePreProcessor;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Enriches the SpotX ads of a source description with the user agent and advertising id.
 */
public class SpotXSourceEnricher implements AsyncSourceChangePreProcessor {

	/**
	 * Callback that ignores its result, used when only the request itself is wanted.
	 */
	public static final RequestCallback NOOP_REQUEST_CALLBACK = new RequestCallback() {
		@Override
		public void handleResult(Object o) {
		}
	};

	private final JavaScriptExecutor javaScript;

	private final String userAgentString;

	/**
	 * Cached advertising id. It stays null until the asynchronous fetch in enrich completes, then
	 * is reused for every later source.
	 */
	private String advertisingId;

	public SpotXSourceEnricher(JavaScriptExecutor javaScript) {
		this.javaScript = javaScript;
		// The user agent is read once here and passed to every enrichment.
		this.userAgentString = javaScript.getUserAgentString();
		// Sends an id request at construction, but its result goes to the no-op callback, so the
		// field is set only in enrich.
		fetchAdvertisingId();
	}

	public void enrich(final SourceDescription source, final RequestCallback<SourceDescription> callback) {
		// The id is fetched only when a SpotX ad needs it. Sources without SpotX ads are rebuilt
		// right away, even while the id is still null.
		if (advertisingId == null && hasSpotXAds(source)) {
			// The advertising id is not known yet: fetch it before enriching the SpotX ads.
			javaScript.getAdvertisingId(new RequestCallback<String>() {
				@Override
				public void handleResult(String adId) {
					advertisingId = adId;
					enrichSpotXAds(source, adId, callback, userAgentString);
				}
			});
		} else {
			enrichSpotXAds(source, advertisingId, callback, userAgentString);
		}
	}

	@Override
	public void handleNewSource(SourceDescription source, final RequestCallback<SourceDescription> callback) {
		// A null source gets a null result. enrich then returns without calling back again,
		// because hasSpotXAds is false and enrichSpotXAds returns early on null.
		if (source == null) {
			callback.handleResult(null);
		}
		enrich(source, new RequestCallback<SourceDescription>() {
			@Override
			public void handleResult(SourceDescription source) {
				callback.handleResult(source);
			}
		});
	}

	private void fetchAdvertisingId() {
		javaScript.getAdvertisingId(NOOP_REQUEST_CALLBACK);
	}

	private boolean hasSpotXAds(SourceDescription source) {
		if (source == null || source.getAds() == null) {
			return false;
		}
		for (AdDescription ad : source.getAds()) {
			if (AdIntegration.SPOTX.equals(ad.getIntegration())) {
				return true;
			}
		}
		return false;
	}

	private void enrichSpotXAds(
			SourceDescription source,
			String advertisingId,
			RequestCallback<SourceDescription> callback,
			String userAgentString) {
		if (source == null) {
			return;
		}

		List<AdDescription> adDescriptions = new ArrayList<>();
		// A null ad list leaves the rebuilt list empty.
		if (source.getAds() != null) {
			for (AdDescription ad : source.getAds()) {
				if (AdIntegration.SPOTX.equals(ad.getIntegration())) {
					// The cast relies on ads with the SPOTX integration being SpotXAdDescription
					// instances.
					adDescriptions.add(withDeviceParameters((SpotXAdDescription) ad, userAgentString, advertisingId));
				} else {
					adDescriptions.add(ad);
				}
			}
		}
		callback.handleResult(ModifiableSourceDescription.withAds(source, adDescriptions));
	}

	/**
	 * Existing values win: ifa and ua are filled only when the device data lacks the key or holds
	 * null. For example, device data with ua set and no ifa keeps that ua and gains ifa equal to
	 * the advertising id. Missing query parameters or device data start as empty objects.
	 */
	private SpotXAdDescription withDeviceParameters(SpotXAdDescription ad, String userAgentString, String advertisingId) {
		SpotXAdDescription.Builder adBuilder = new SpotXAdDescription.Builder(ad);
		SpotXAdDescription.SpotXDataQueryParameter queryParameters = ad.getQueryParameters();
		if (queryParameters == null) {
			queryParameters = new SpotXAdDescription.SpotXDataQueryParameter.Builder().build();
		}

		SpotXAdDescription.SpotXData device = null;
		if (queryParameters.containsKey("device")) {
			device = queryParameters.getSpotXData("device");
		}
		if (device == null) {
			device = new SpotXAdDescription.SpotXData.Builder().build();
		}
		if (!device.containsKey("ifa") || device.getString("ifa") == null) {
			device = new SpotXAdDescription.SpotXData.Builder(device)
					.param("ifa", advertisingId)
					.build();
		}
		if (!device.containsKey("ua") || device.getString("ua") == null) {
			device = new SpotXAdDescription.SpotXData.Builder(device)
					.param("ua", userAgentString)
					.build();
		}
		// The builders produce new objects, so the rewritten device data must be put back into the
		// query parameters, and those into the ad builder.
		queryParameters = new SpotXAdDescription.SpotXDataQueryParameter.Builder(queryParameters)
				.param("device", device)
				.build();
		adBuilder.queryParameters(queryParameters);
		return adBuilder.build();
	}
}
