/*
 * Runs a Google IMA dynamic ad insertion stream on top of the web view player and reports to page
 * script through a JavaScript bridge. requestStream sets up a fresh stream player, an overlay
 * container next to the web view and an ads loader, then sends a VOD or live request. When IMA
 * loads the stream manager, its ad events and errors are forwarded to the bridge. OMID friendly
 * obstructions are kept in a list so each new display container gets them. release tears down the
 * per-stream objects, and destroy also detaches from OMID and drops the shared references.
 */
package com.valsafen.android.internal.source.dai;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.valsafen.android.R;
import com.valsafen.android.api.ads.OmidFriendlyObstruction;
import com.valsafen.android.api.ads.dai.GoogleDai;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiLiveConfiguration;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiVodConfiguration;
import com.valsafen.android.internal.omid.OmidImpl;
import com.valsafen.android.internal.omid.OmidListener;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Controls Google dynamic ad insertion (DAI) streams.
 */
public class GoogleDaiStreamManager implements AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, DaiVideoStreamPlayer.OnLoadedListener,
		LifeCycleListener, OmidListener, GoogleDai {

	private View webview;
	private WebViewPlayer player;
	private AdsLoader adsLoader;
	private StreamManager streamManager;
	private StreamDisplayContainer streamDisplayContainer;
	private ImaSdkFactory imaSdkFactory;
	private DaiVideoStreamPlayer videoStreamPlayer;
	private OmidImpl omid;
	private ArrayList<OmidFriendlyObstruction> friendlyObstructionList;
	private DaiJavaScriptBridge daiStreamManagerBridge;
	/**
	 * True between AD_BREAK_STARTED and AD_BREAK_ENDED. It is read on activity resume and reset by
	 * release.
	 */
	private boolean wasInAdBreak = false;

	/**
	 * Order matters here: the display container needs the stream player and the new container
	 * view, obstructions are registered on that container, and the ads loader is built from it.
	 * Every call creates new objects and adds another container view.
	 */
	private void initializeAds() {
		videoStreamPlayer = createVideoStreamPlayer();
		streamDisplayContainer = ImaSdkFactory.createStreamDisplayContainer(addContainerView(), videoStreamPlayer);
		// Registers obstructions collected earlier, including those added while no container
		// existed.
		for (OmidFriendlyObstruction obstruction : friendlyObstructionList) {
			addFriendlyObstruction(obstruction);
		}
		adsLoader = createAdsLoader(streamDisplayContainer);
		player.getLifeCycleManager().addLifeCycleListener(this);
	}

	private void addFriendlyObstruction(OmidFriendlyObstruction obstruction) {
		FriendlyObstruction friendlyObstruction = imaSdkFactory.createFriendlyObstruction(
				obstruction.getView(),
				OmidImpl.transformObstructionPurpose(obstruction.getPurpose()),
				obstruction.getReasonString()
		);
		streamDisplayContainer.registerFriendlyObstruction(friendlyObstruction);
	}

	private AdsLoader createAdsLoader(StreamDisplayContainer container) {
		ImaSdkSettings sdkSettings = imaSdkFactory.createImaSdkSettings();
		// The loader uses the web view's context and reports loaded managers and errors back to
		// this object.
		AdsLoader adsLoader = imaSdkFactory.createAdsLoader(webview.getContext(), sdkSettings, container);
		adsLoader.addAdsLoadedListener(this);
		adsLoader.addAdErrorListener(this);
		return adsLoader;
	}

	/**
	 * initializeAds runs before the configuration type is checked, so its objects exist even when
	 * the type is rejected below. release removes them.
	 */
	public void requestStream(GoogleDaiConfiguration googleDaiConfiguration) {
		initializeAds();
		StreamRequest streamRequest;
		if (googleDaiConfiguration instanceof GoogleDaiVodConfiguration) {
			GoogleDaiVodConfiguration vodConfiguration = (GoogleDaiVodConfiguration)googleDaiConfiguration;
			streamRequest = imaSdkFactory.createVodStreamRequest(vodConfiguration.getContentSourceID(), vodConfiguration.getVideoID(), vodConfiguration.getApiKey());
		} else if (googleDaiConfiguration instanceof GoogleDaiLiveConfiguration) {
			GoogleDaiLiveConfiguration liveConfiguration = (GoogleDaiLiveConfiguration)googleDaiConfiguration;
			streamRequest = imaSdkFactory.createLiveStreamRequest(liveConfiguration.getAssetKey(), liveConfiguration.getApiKey());
		} else {
			daiStreamManagerBridge.dispatchError("GoogleDaiConfiguration is not valid");
			return;
		}
		streamRequest.setAuthToken(googleDaiConfiguration.getAuthToken());
		streamRequest.setStreamActivityMonitorId(googleDaiConfiguration.getStreamActivityMonitorID());
		streamRequest.setAdTagParameters(googleDaiConfiguration.getAdTagParameters());
		// Format names match case-insensitively, so "hls" or "Dash" work. Any other value leaves
		// setFormat uncalled.
		if (StreamRequest.StreamFormat.HLS.name().equalsIgnoreCase(googleDaiConfiguration.getFormat())) {
			streamRequest.setFormat(StreamRequest.StreamFormat.HLS);
		} else if (StreamRequest.StreamFormat.DASH.name().equalsIgnoreCase(googleDaiConfiguration.getFormat())) {
			streamRequest.setFormat(StreamRequest.StreamFormat.DASH);
		}
		// The answer arrives asynchronously in onAdsManagerLoaded or onAdError.
		adsLoader.requestStream(streamRequest);
	}


	/**
	 * Returns the start of the cue point before the given stream time only if that cue point has
	 * not played yet. Returns null when it has played, when none exists, or before a stream
	 * manager is loaded.
	 */
	public Double getUnplayedCuePointStartTime(double streamTime) {
		if (streamManager != null) {
			CuePoint previousCuePoint = streamManager.getPreviousCuePointForStreamTime(streamTime);
			if (previousCuePoint != null && !previousCuePoint.isPlayed()) {
				return previousCuePoint.getStartTime();
			}
		}
		return null;
	}

	/**
	 * Without a loaded stream manager, the input is returned unchanged.
	 */
	@Override
	public double streamTimeForContentTime(double streamTime) {
		if (streamManager != null) {
			return streamManager.getStreamTimeForContentTime(streamTime);
		} else {
			return streamTime;
		}
	}

	/**
	 * Without a loaded stream manager, the input is returned unchanged.
	 */
	@Override
	public double contentTimeForStreamTime(double streamTime) {
		if (streamManager != null) {
			return streamManager.getContentTimeForStreamTime(streamTime);
		} else {
			return streamTime;
		}
	}

	/**
	 * Errors go as user text to the stream player's callbacks. They are dropped when no stream
	 * player exists.
	 */
	public void reportError(String error) {
		if (videoStreamPlayer != null) {
			videoStreamPlayer.sendUserText(error);
		}
	}

	/**
	 * release runs first because it still uses player and webview, which are cleared afterwards.
	 */
	public void destroy() {
		release();
		omid.removeListener(this);
		friendlyObstructionList.clear();
		imaSdkFactory = null;
		player = null;
		webview = null;
	}

	@Override
	public void onAdError(AdErrorEvent adErrorEvent) {
		daiStreamManagerBridge.dispatchError(adErrorEvent.getError().getMessage());
	}

	@Override
	public void onAdEvent(AdEvent adEvent) {
		// The event is forwarded with the current stream manager before the ad break flag is
		// updated.
		daiStreamManagerBridge.dispatchAdEvent(adEvent.getType(), streamManager, adEvent.getAd());
		switch (adEvent.getType()) {
			case AD_BREAK_STARTED:
				wasInAdBreak = true;
				break;
			case AD_BREAK_ENDED:
				wasInAdBreak = false;
				break;
			default:
				break;
		}
	}

	@Override
	public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
		// The manager is stored so time conversions and cue point lookups can use it.
		streamManager = adsManagerLoadedEvent.getStreamManager();
		streamManager.addAdEventListener(this);
		streamManager.addAdErrorListener(this);
		streamManager.init();
	}

	@Override
	public void onFriendlyObstructionAdded(OmidFriendlyObstruction friendlyObstruction) {
		// Registered right away when a container exists, and kept in the list either way so
		// initializeAds can register it on later containers.
		if (streamDisplayContainer != null) {
			addFriendlyObstruction(friendlyObstruction);
		}
		friendlyObstructionList.add(friendlyObstruction);
	}

	@Override
	public void onFriendlyObstructionsRemoved() {
		// The list is cleared as well, so later containers start without obstructions.
		if (streamDisplayContainer != null) {
			streamDisplayContainer.unregisterAllFriendlyObstructions();
		}
		friendlyObstructionList.clear();
	}

	@Override
	public void onLoaded(String url, List<HashMap<String, String>> subtitles) {
		// Called by the stream player when IMA loads the stream url. The bridge passes the url and
		// subtitles on to the page.
		daiStreamManagerBridge.loadSubtitles(url, subtitles);
	}

	@Override
	public void onTPVActivityPause() {
	}

	@Override
	public void onTPVActivityResume() {
		// resume playback of an ad break that was interrupted
		if (wasInAdBreak) {
			player.play();
		}
	}

	public GoogleDaiStreamManager(View webview, WebViewPlayer player, JavaScriptExecutor javaScript, OmidImpl omid) {
		this.webview = webview;
		this.player = player;
		imaSdkFactory = ImaSdkFactory.getInstance();
		this.omid = omid;
		friendlyObstructionList = new ArrayList<OmidFriendlyObstruction>();
		this.omid.addListener(this);
		// The bridge gets this manager so calls from script can reach it.
		daiStreamManagerBridge = new DaiJavaScriptBridge(this, javaScript);
		javaScript.addJavaScriptInterface(daiStreamManagerBridge, "daiBridge");
	}

	private void releaseAdsLoader() {
		if (adsLoader != null) {
			adsLoader.removeAdsLoadedListener(GoogleDaiStreamManager.this);
			adsLoader.removeAdErrorListener(GoogleDaiStreamManager.this);
			// Nulling the field makes a second release skip this step.
			adsLoader = null;
		}
	}

	private void releaseStreamManager() {
		if (streamManager != null) {
			streamManager.removeAdEventListener(GoogleDaiStreamManager.this);
			streamManager.removeAdErrorListener(GoogleDaiStreamManager.this);
			// Listeners come off before destroy, so this object is detached from the old manager.
			streamManager.destroy();
			streamManager = null;
		}
	}

	private void releaseVideoStreamPlayer() {
		if (videoStreamPlayer != null) {
			// unload makes the old stream player ignore later IMA calls.
			videoStreamPlayer.unload();
			videoStreamPlayer = null;
		}
	}

	private void removeContainerView() {
		// Finds the container by id in the web view's parent. If none was added, nothing is
		// removed.
		ViewGroup rootView = (ViewGroup) webview.getParent();
		FrameLayout container = rootView.findViewById(R.id.theo_dai_container);
		if (container != null) {
			container.removeAllViews();
			rootView.removeView(container);
		}
	}

	private ViewGroup addContainerView() {
		ViewGroup rootView = (ViewGroup) webview.getParent();
		FrameLayout child = new FrameLayout(webview.getContext());
		child.setId(R.id.theo_dai_container);
		// The container takes the web view's layout params, so it fills the same area, and it is
		// added as the parent's last child.
		rootView.addView(child, webview.getLayoutParams());
		return child;
	}

	private DaiVideoStreamPlayer createVideoStreamPlayer() {
		DaiVideoStreamPlayer videoStreamPlayer = new DaiVideoStreamPlayer(player);
		videoStreamPlayer.setOnLoadedListener(GoogleDaiStreamManager.this);
		return videoStreamPlayer;
	}

	public void release() {
		// Teardown goes from loader to stream manager to stream player, then to the views.
		// removeContainerView needs webview, which is still set here.
		releaseAdsLoader();
		releaseStreamManager();
		releaseVideoStreamPlayer();

		removeContainerView();
		if (streamDisplayContainer != null) {
			streamDisplayContainer.unregisterAllFriendlyObstructions();
			streamDisplayContainer = null;
		}

		// Stops resume handling. The flag is cleared so a later stream does not resume playback on
		// activity resume.
		player.getLifeCycleManager().removeLifeCycleListener(GoogleDaiStreamManager.this);
		wasInAdBreak = false;
	}
}
