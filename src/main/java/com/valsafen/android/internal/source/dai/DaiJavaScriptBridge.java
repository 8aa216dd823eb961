/*
 * Connects a web page's JavaScript to the DAI stream manager in both directions. Script calls the
 * methods annotated as JavaScript interfaces; the ones that change stream state post their work to
 * the main thread, while the time conversions return their result directly. In the other
 * direction, loadSubtitles, dispatchAdEvent and dispatchError turn IMA data into JSON with
 * GsonHelper. They then run it as a call on the page's daiAndroidEventHandler object through the
 * JavaScriptExecutor. unload drops both references, and posted runnables check daiManager for null
 * so they do nothing afterwards.
 */
package com.valsafen.android.internal.source.dai;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import addata.AdMetadata;
import addata.AdPodInfoData;
import addata.CompanionData;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.CompanionAd;
import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.internal.cache.StringBuilderUtil;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ThreadUtils;
import com.valsafen.android.internal.util.gson.GsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DaiJavaScriptBridge {

	/**
	 * Name of the page-side object that every outgoing call targets, e.g.
	 * "daiAndroidEventHandler.onAdEvent(...)".
	 */
	private static final String DAI_ANDROID_EVENT_HANDLER = "daiAndroidEventHandler";

	private final ThreadUtils mainThreadUtil = ThreadUtils.createMainThreadUtil();
	private GoogleDaiStreamManager daiManager;
	private JavaScriptExecutor javaScript;
	/**
	 * Only these IMA event types reach the page; dispatchAdEvent returns before building any
	 * payload for every other type.
	 */
	private List<AdEvent.AdEventType> forwardableEvents = new ArrayList<>(
			Arrays.asList(AdEvent.AdEventType.AD_BREAK_STARTED,
					AdEvent.AdEventType.AD_BREAK_ENDED,
					AdEvent.AdEventType.AD_PERIOD_STARTED,
					AdEvent.AdEventType.AD_PERIOD_ENDED,
					AdEvent.AdEventType.AD_PROGRESS,
					AdEvent.AdEventType.CUEPOINTS_CHANGED,
					AdEvent.AdEventType.CLICKED,
					AdEvent.AdEventType.STARTED,
					AdEvent.AdEventType.FIRST_QUARTILE,
					AdEvent.AdEventType.MIDPOINT,
					AdEvent.AdEventType.THIRD_QUARTILE,
					AdEvent.AdEventType.COMPLETED
			));

	public DaiJavaScriptBridge(GoogleDaiStreamManager daiManager, JavaScriptExecutor javaScript) {
		this.daiManager = daiManager;
		this.javaScript = javaScript;
	}

	@JavascriptInterface
	@org.xwalk.core.JavascriptInterface
	public double contentTimeForStreamTime(double timeSeconds) {
		return daiManager.contentTimeForStreamTime(timeSeconds);
	}

	@JavascriptInterface
	@org.xwalk.core.JavascriptInterface
	public void processTimedMetadata(final String timedMetadata) {
		// Calls from script arrive off the main thread, so the manager call is posted to the main
		// thread.
		mainThreadUtil.post(new Runnable() {
			@Override
			public void run() {
				// unload may have cleared daiManager before this runnable runs.
				if (daiManager != null) {
					daiManager.reportError(timedMetadata);
				}
			}
		});
	}

	@JavascriptInterface
	@org.xwalk.core.JavascriptInterface
	public String requestSnapbackSeekTime(double seconds) {
		// Script gets null when there is no manager or no unplayed cue point; otherwise the Double
		// as text, e.g. 12.5 becomes "12.5".
		final Double snapBackTime = daiManager != null ?
				daiManager.getUnplayedCuePointStartTime(seconds) : null;
		return snapBackTime != null ? snapBackTime.toString() : null;
	}

	@JavascriptInterface
	@org.xwalk.core.JavascriptInterface
	public void requestStream(final String googleDaiConfigJson) {
		// Parsed on the calling thread, so only the finished configuration object is handed to the
		// main thread.
		final GoogleDaiConfiguration googleDaiConfiguration =
				GsonHelper.fromJson(googleDaiConfigJson, GoogleDaiConfiguration.class);
		mainThreadUtil.post(new Runnable() {
			@Override
			public void run() {
				if (daiManager != null) {
					daiManager.requestStream(googleDaiConfiguration);
				}
			}
		});
	}

	@JavascriptInterface
	@org.xwalk.core.JavascriptInterface
	public void reset() {
		mainThreadUtil.post(new Runnable() {
			@Override
			public void run() {
				if (daiManager != null) {
					daiManager.release();
				}
			}
		});
	}

	@JavascriptInterface
	@org.xwalk.core.JavascriptInterface
	public double streamTimeForContentTime(double timeSeconds) {
		return daiManager.streamTimeForContentTime(timeSeconds);
	}

	@JavascriptInterface
	@org.xwalk.core.JavascriptInterface
	public void unload() {
		// Queued runnables are cleared before the manager is destroyed, and then both references
		// are nulled.
		mainThreadUtil.clearCallbacksAndMessages();
		daiManager.destroy();
		daiManager = null;
		javaScript = null;
	}

	/**
	 * Each map supplies "language", "ttml" and "webvtt"; a missing key leaves that field null, and
	 * the result goes to the page's loadUrl.
	 */
	public void loadSubtitles(String channelName, List<HashMap<String, String>> tracks) {
		DaiStreamResult result =
				DaiStreamResultFactory.createSubtitleResult(channelName, toSubtitleTracks(tracks));
		executeDaiAndroidEventHandler("loadUrl", GsonHelper.toJson(result));
	}

	public void dispatchAdEvent(AdEvent.AdEventType adEventType, StreamManager streamManager, Ad ad) {
		if (!forwardableEvents.contains(adEventType)) {
			return;
		}

		// The name is quoted so it becomes a JavaScript string literal, e.g. AD_PROGRESS becomes
		// 'AD_PROGRESS'; the JSON arguments stay unquoted as object literals.
		String eventType = StringBuilderUtil.append(new StringBuilder("'"), adEventType.name(), "'");
		// Progress, cue points and stream id are read from the stream manager at the moment the
		// event is dispatched.
		DaiStreamResult result = DaiStreamResultFactory.createCuePointResult(
				toProgressData(streamManager.getAdProgressInfo()),
				toCuePointData(streamManager.getCuePoints()),
				streamManager.getStreamId());
		AdMetadata adData = toAdData(ad);
		executeDaiAndroidEventHandler("onAdEvent", eventType, GsonHelper.toJson(result),
				GsonHelper.toJson(adData));
	}

	/**
	 * Copies each cue point's start, end and played flag; an empty list gives an empty result.
	 */
	private List<CuePointData> toCuePointData(List<CuePoint> cuePoints) {
		List<CuePointData> result = new ArrayList<>();
		for (CuePoint cuePoint : cuePoints) {
			result.add(new CuePointData(Double.valueOf(cuePoint.getStartTime()),
					Double.valueOf(cuePoint.getEndTime()), Boolean.valueOf(cuePoint.isPlayed())));
		}
		return result;
	}

	private List<SubtitleTrack> toSubtitleTracks(List<HashMap<String, String>> tracks) {
		List<SubtitleTrack> result = new ArrayList<>();
		for (HashMap<String, String> track : tracks) {
			result.add(new SubtitleTrack(track.get("language"), track.get("ttml"),
					track.get("webvtt")));
		}
		return result;
	}

	/**
	 * Returns null when IMA has no progress info, for example outside an ad. Each argument comes
	 * from its matching progress getter.
	 */
	private AdProgressData toProgressData(AdProgressInfo adProgressInfo) {
		// Checked so callers can pass the progress getter's result straight in.
		if (adProgressInfo == null) {
			return null;
		}
		return new AdProgressData(adProgressInfo.getAdBreakDuration(), adProgressInfo.getAdPeriodDuration(),
				adProgressInfo.getAdPosition(), adProgressInfo.getCurrentTime(),
				adProgressInfo.getDuration(), adProgressInfo.getTotalAds());
	}

	private AdMetadata toAdData(Ad ad) {
		if (ad == null) {
			return null;
		}

		// Arguments are positional; the null slot is one the Ad is not read for.
		return new AdMetadata(
				ad.getAdId(),
				new AdPodInfoData(ad.getAdPodInfo()),
				ad.getAdSystem(),
				ad.getAdvertiserName(),
				null,
				toCompanionData(ad.getCompanionAds()),
				ad.getCreativeId(),
				ad.getCreativeAdId(),
				ad.getDealId(),
				ad.getDescription(),
				ad.getDuration(),
				ad.getTitle(),
				AdMetadata.fromAd(ad),
				ad.getVastMediaHeight(),
				ad.getVastMediaWidth(),
				ad.getAdWrapperIds(),
				ad.getAdWrapperSystems(),
				ad.getAdWrapperCreativeIds());
	}

	/**
	 * Only resource value, height and width are copied; the other two slots stay null.
	 */
	private List<CompanionData> toCompanionData(List<CompanionAd> companionAds) {
		List<CompanionData> result = new ArrayList<>();
		for (CompanionAd companionAd : companionAds) {
			result.add(new CompanionData(
					null,
					companionAd.getResourceValue(),
					null,
					companionAd.getHeight(),
					companionAd.getWidth()));
		}
		return result;
	}

	public void dispatchError(String errorMessage) {
		DaiStreamResult result = DaiStreamResultFactory.createErrorResult(errorMessage);
		String message = GsonHelper.toJson(result);
		// Builds "daiAndroidEventHandler.onError(<json>);", the same shape
		// executeDaiAndroidEventHandler makes for one argument.
		String dispatchError = new StringBuilder(DAI_ANDROID_EVENT_HANDLER).append(".onError(").append(message)
				.append(");").toString();
		javaScript.execute(dispatchError);
	}

	private void executeDaiAndroidEventHandler(String fnName, String... fnParams) {
		// Arguments are joined with ", ", e.g. onAdEvent with 'STARTED', {...} and {...} gives
		// "daiAndroidEventHandler.onAdEvent('STARTED', {...}, {...});". Each argument must already
		// be a valid JavaScript expression.
		String buffer = new StringBuilder(DAI_ANDROID_EVENT_HANDLER).append(".").append(fnName).append("(")
				.append(TextUtils.join(", ", fnParams)).append(");").toString();
		javaScript.execute(buffer);
	}

	/**
	 * Returns the current manager, which is null after unload.
	 */
	public static GoogleDaiStreamManager getDaiManager(DaiJavaScriptBridge bridge) {
		return bridge.daiManager;
	}
}
