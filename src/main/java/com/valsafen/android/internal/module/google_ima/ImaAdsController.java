/*
 * Connects a web-view player to the IMA SDK and relays every SDK callback to page script through
 * three bridge objects exposed under fixed JavaScript names. Calls are expected in order:
 * setupDisplayContainer builds the ad view and SDK-owned player; requestAds parses the JSON
 * configs and builds a loader and request; AdsLoaderListener then stores and initialises the
 * manager; script drives start, pause, resume, skip, show and hide. stopAdManager and the destroy
 * methods undo this. The player's time updates feed currentTime, which the content progress
 * provider reads, and isAdDisplayed gates progress reporting and activity pause and resume
 * handling.
 */
package com.valsafen.android.internal.module.google_ima;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.valsafen.android.R;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.TimeUpdateEvent;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.internal.module.google_ima.bridges.AdManagerBridge;
import com.valsafen.android.internal.module.google_ima.bridges.AdsLoaderBridge;
import com.valsafen.android.internal.module.google_ima.bridges.DisplayContainerBridge;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;

import java.util.List;

import ui.AdRequestConfig;
import ui.AdsRenderingConfig;

public class ImaAdsController implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, LifeCycleListener {

  /**
   * Supplies volume and time events, the lifecycle manager, and the JavaScript host that the
   * bridges are registered on.
   */
  private WebViewPlayer player;
  private ViewGroup playerContainer;
  private ViewGroup adUiContainer;
  /**
   * True only between show and hide; hide, lifecycle pause and resume, and content progress
   * reporting all check it.
   */
  private boolean isAdDisplayed = false;
  /**
   * Captured on activity pause so that resume does not restart an ad the player had already
   * paused.
   */
  private boolean wasPlayerPaused = false;
  /**
   * Content position in seconds from TIMEUPDATE events, reset to 0 by stopAdManager and converted
   * to milliseconds for the SDK.
   */
  private double currentTime = 0;
  private ImaSdkFactory imaSdkFactory;
  private AdsLoader adsLoader;
  /**
   * Kept so destroyDisplayContainer can unregister the exact instance added in createAdsLoader.
   */
  private AdsLoaderListener loaderListener = null;
  private AdsManager adsManager;
  private AdsLoaderBridge imaAdsLoaderBridge;
  private AdManagerBridge imaAdManagerBridge;
  private AdDisplayContainer adDisplayContainer;
  private DisplayContainerBridge imaAdDisplayContainerBridge;
  private UIConfiguration uiConfiguration;

  /**
   * Only reports while a manager exists. A volume of exactly 0 is sent as VOLUME_MUTED and any
   * other value as VOLUME_CHANGED, so 0.5 gives VOLUME_CHANGED.
   */
  private EventListener<VolumeChangeEvent> volumeListener = new EventListener<VolumeChangeEvent>() {
    public void handleEvent(VolumeChangeEvent event) {
      if (ImaAdsController.this.adsManager != null) {
        if (event.getVolume() != 0.0D) {
          ImaAdsController.this.imaAdManagerBridge.onAdEvent("VOLUME_CHANGED",
            null);
        } else {
          ImaAdsController.this.imaAdManagerBridge.onAdEvent("VOLUME_MUTED",
            null);
        }
      }

    }
  };

  private EventListener<TimeUpdateEvent> timeUpdateListener = new EventListener<TimeUpdateEvent>() {
    public void handleEvent(TimeUpdateEvent event) {
      ImaAdsController.this.currentTime =
        event.getCurrentTime();
    }
  };

  /**
   * Forwards only LOAD-type errors and drops all others. It is detached once a manager loads,
   * after which errors arrive through onAdError instead.
   */
  private AdErrorEvent.AdErrorListener adsLoaderErrorListener = new AdErrorEvent.AdErrorListener() {
    public void onAdError(AdErrorEvent event) {
      if (event.getError().getErrorType() == AdError.AdErrorType.LOAD) {
        ImaAdsController.this.imaAdsLoaderBridge.onAdsLoaderError(event.getError());
      }

    }
  };

  /**
   * Only registers the three bridges with the player's JavaScript; no SDK object exists until
   * setupDisplayContainer and requestAds run.
   */
  public ImaAdsController(WebViewPlayer player, ViewGroup parent, UIConfiguration uiConfiguration) {
    this.player = player;
    this.playerContainer = parent;
    this.uiConfiguration = uiConfiguration;
    this.imaSdkFactory = ImaSdkFactory.getInstance();
    this.imaAdDisplayContainerBridge = new DisplayContainerBridge(this,
      player.getJavaScript());
    player.getJavaScript().addJavaScriptInterface(this.imaAdDisplayContainerBridge,
      "imaDisplayContainerBridge");
    this.imaAdManagerBridge = new AdManagerBridge(this, player.getJavaScript());
    player.getJavaScript()
      .addJavaScriptInterface(this.imaAdManagerBridge, "imaAdManagerBridge");
    this.imaAdsLoaderBridge = new AdsLoaderBridge(this, player.getJavaScript());
    player.getJavaScript().addJavaScriptInterface(this.imaAdsLoaderBridge,
      "imaAdsLoaderBridge");
  }

  /**
   * Tells the loader that content has ended so post-roll ads can play; it uses the loader created
   * by requestAds.
   */
  public void contentComplete() {
    this.adsLoader.contentComplete();
  }

  /**
   * Listeners are removed before destroy so no late event reaches the bridge. Nulling the field
   * turns startAdManager into a no-op and makes getRemainingTime return -1.
   */
  public void destroyAdManager() {
    if (this.adsManager != null) {
      this.adsManager.removeAdErrorListener(this);
      this.adsManager.removeAdEventListener(this);
      this.adsManager.destroy();
      this.adsManager = null;
    }

  }

  /**
   * Only clears the reference; because destroyDisplayContainer checks this field, calling this
   * first skips that method's loader cleanup.
   */
  public void destroyAdsLoader() {
    this.adsLoader = null;
  }

  /**
   * The bridge callback is detached before the container is destroyed. hide runs before
   * removeAllViews so the ad view leaves the player container. The loader branch also stops the
   * manager and removes the loaded listener.
   */
  public void destroyDisplayContainer() {
    if (this.adDisplayContainer != null) {
      this.adDisplayContainer.getPlayer().removeCallback(this.imaAdManagerBridge);
      this.adDisplayContainer.destroy();
      this.adDisplayContainer = null;
    }

    if (this.adUiContainer != null) {
      this.hide();
      this.adUiContainer.removeAllViews();
      this.adUiContainer = null;
    }

    if (this.adsLoader != null) {
      this.stopAdManager();
      this.adsLoader.removeAdsLoadedListener(this.loaderListener);
      this.loaderListener = null;
    }

  }

  /**
   * Returns an empty array rather than null when no manager has loaded yet.
   */
  public Float[] getCuePoints() {
    Float[] cuePoints = new Float[0];
    if (this.adsManager != null) {
      List<Float> adCuePoints = this.adsManager.getAdCuePoints();
      cuePoints = (Float[]) adCuePoints.toArray(new Float[adCuePoints.size()]);
    }

    return cuePoints;
  }

  /**
   * Returns -1 with no manager; otherwise ad duration minus ad position, so a 30 s ad at 12 s
   * gives 18.
   */
  public double getRemainingTime() {
    return this.adsManager == null ? -1.0D :
      this.adsManager.getAdProgress().getDuration() - this.adsManager.getAdProgress()
        .getCurrentTime();
  }

  public float getVolume() {
    return (float) this.player.getVolume();
  }

  /**
   * The flag makes repeated calls harmless, since removing a view that was never added is skipped.
   */
  public void hide() {
    if (this.isAdDisplayed) {
      this.playerContainer.removeView(this.adUiContainer);
      this.isAdDisplayed = false;
    }

  }

  public boolean isAdDisplayed() {
    return this.isAdDisplayed;
  }

  /**
   * Receives errors from the manager, on which it is registered in onAdsManagerLoaded.
   */
  public void onAdError(AdErrorEvent event) {
    this.imaAdManagerBridge.onAdErrorEvent(event.getError());
  }

  public void onAdEvent(AdEvent event) {
    this.imaAdManagerBridge.onAdEvent(event.getType().name(), event.getAd());
  }

  /**
   * Acts only while an ad is displayed, and records the player's paused state before pausing the
   * manager.
   */
  @Override
  public void onTPVActivityPause() {
    if (this.isAdDisplayed) {
      this.wasPlayerPaused = this.player.isPaused();
      this.adsManager.pause();
    }

  }

  /**
   * Resumes only if an ad is still displayed and the player was not paused when the activity
   * paused.
   */
  @Override
  public void onTPVActivityResume() {
    if (this.isAdDisplayed && !this.wasPlayerPaused) {
      this.resumeAdManager();
    }

  }

  public void pauseAdManager() {
    this.adsManager.pause();
  }

  /**
   * Parse failures are swallowed, so either config may end up null. A null rendering config keeps
   * SDK defaults, while a null request config reports a generic load error.
   */
  public void requestAds(String requestJson, String renderingSettingsJson) {
    AdRequestConfig adRequestConfig = null;
    AdsRenderingConfig adsRenderingConfig = null;

    try {
      adRequestConfig = GsonHelper.fromJson(requestJson,
        AdRequestConfig.class);
      adsRenderingConfig = GsonHelper.fromJson(renderingSettingsJson,
        AdsRenderingConfig.class);
    } catch (Exception ignored) {
    }

    if (adRequestConfig != null) {
      // Each accepted call builds a new loader and registers the player and lifecycle listeners
      // again.
      if (adRequestConfig.getAdTagUrl() != null || adRequestConfig.getAdsResponse() != null) {
        AdsRequest adsRequest = this.createAdsRequest(adRequestConfig);
        this.adsLoader = this.createAdsLoader(this.adDisplayContainer,
          adsRenderingConfig);
        this.adsLoader.requestAds(adsRequest);
      } else {
        this.imaAdsLoaderBridge.onAdsLoaderError(new AdError(AdError.AdErrorType.LOAD,
          AdError.AdErrorCode.FAILED_TO_REQUEST_ADS,
          "Both the adTagUrl and the AdsResponse of the IMA Request are null."));
      }
    } else {
      this.imaAdsLoaderBridge.onAdsLoaderError(new AdError(AdError.AdErrorType.LOAD,
        AdError.AdErrorCode.FAILED_TO_REQUEST_ADS,
        "adLoadError"));
    }

  }

  public void resumeAdManager() {
    this.adsManager.resume();
  }

  public void setVolume(Float volume) {
    this.player.setVolume(volume.floatValue());
  }

  /**
   * Must run before requestAds, because createAdsLoader is given this container. The bridge is
   * added as a player callback so it receives ad playback events.
   */
  public void setupDisplayContainer() {
    this.adUiContainer = this.createAdContainer();
    com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer videoAdPlayer = ImaSdkFactory.createSdkOwnedPlayer(this.playerContainer.getContext(), this.adUiContainer);
    this.adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(this.adUiContainer,
      videoAdPlayer);
    this.adDisplayContainer.getPlayer().addCallback(this.imaAdManagerBridge);
  }

  /**
   * Guarded by the flag because Android throws when adding a view that already has a parent.
   */
  public void show() {
    if (!this.isAdDisplayed) {
      this.playerContainer.addView(this.adUiContainer);
      this.isAdDisplayed = true;
    }

  }

  public void skip() {
    this.adsManager.skip();
  }

  /**
   * Does nothing until onAdsManagerLoaded has stored a manager.
   */
  public void startAdManager() {
    if (this.adsManager != null) {
      this.adsManager.start();
    }

  }

  /**
   * Unregisters the player listeners and the lifecycle listener, resets the content time, and
   * discards any pending ad break.
   */
  public void stopAdManager() {
    this.removeListeners();
    this.player.getLifeCycleManager().removeLifeCycleListener(this);
    this.currentTime = 0.0D;
    if (this.adsManager != null) {
      this.adsManager.discardAdBreak();
    }

  }

  private void addListeners() {
    this.player.addEventListener(PlayerEventTypes.VOLUMECHANGE, this.volumeListener);
    this.player.addEventListener(PlayerEventTypes.TIMEUPDATE, this.timeUpdateListener);
  }

  /**
   * Fills its parent and carries a fixed resource id.
   */
  private ViewGroup createAdContainer() {
    FrameLayout groupView = new FrameLayout(this.playerContainer.getContext());
    groupView.setId(R.id.theo_ima_container);
    groupView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return groupView;
  }

  /**
   * Registers the player and lifecycle listeners here, so they are active from the moment of the
   * request. The rendering settings are handed to the listener and applied only when the manager
   * loads.
   */
  private AdsLoader createAdsLoader(AdDisplayContainer adDisplayContainer,
                                    AdsRenderingConfig renderConfig) {
    this.addListeners();
    this.player.getLifeCycleManager().addLifeCycleListener(this);
    ImaSdkSettings imaSdkSettings = this.imaSdkFactory.createImaSdkSettings();
    // The UI language is set only when a configuration and language are present.
    if (this.uiConfiguration != null && this.uiConfiguration.getLanguage() != null) {
      imaSdkSettings.setLanguage(this.uiConfiguration.getLanguage());
    }
    AdsRenderingSettings adsRenderingSettings = this.imaSdkFactory.createAdsRenderingSettings();
    if (renderConfig != null) {
      // enablePreloading is always copied when a config exists; the boxed fields below are applied
      // only when non-null.
      adsRenderingSettings.setEnablePreloading(renderConfig.enablePreloading);
      List<String> mimeTypes = renderConfig.mimeTypes;
      if (mimeTypes != null) {
        adsRenderingSettings.setMimeTypes(mimeTypes);
      }

      Double playAdsAfterTime = renderConfig.playAdsAfterTime;
      if (playAdsAfterTime != null) {
        adsRenderingSettings.setPlayAdsAfterTime(playAdsAfterTime);
      }

      Integer loadVideoTimeout = renderConfig.loadVideoTimeout;
      if (loadVideoTimeout != null) {
        adsRenderingSettings.setLoadVideoTimeout(loadVideoTimeout);
      }

      Integer bitrateKbps = renderConfig.bitrateKbps;
      if (bitrateKbps != null) {
        adsRenderingSettings.setBitrateKbps(bitrateKbps);
      }
    }

    AdsLoader adsLoader = this.imaSdkFactory.createAdsLoader(this.playerContainer.getContext(),
      imaSdkSettings, adDisplayContainer);
    adsLoader.addAdErrorListener(this.adsLoaderErrorListener);
    this.loaderListener = new AdsLoaderListener(adsRenderingSettings, adsLoader);
    adsLoader.addAdsLoadedListener(this.loaderListener);
    return adsLoader;
  }

  private AdsRequest createAdsRequest(AdRequestConfig adRequestConfig) {
    AdsRequest adsRequest = this.imaSdkFactory.createAdsRequest();
    // When both are set, the tag URL wins and the inline response is ignored.
    if (adRequestConfig.getAdTagUrl() != null) {
      adsRequest.setAdTagUrl(adRequestConfig.getAdTagUrl());
    } else if (adRequestConfig.getAdsResponse() != null) {
      adsRequest.setAdsResponse(adRequestConfig.getAdsResponse());
    }

    adsRequest.setContentProgressProvider(new ContentProgressProvider() {
      public VideoProgressUpdate getContentProgress() {
        // Reports milliseconds, so 12.5 s of a 60 s stream gives 12500 of 60000. While an ad is
        // displayed, or while the duration is 0 or less, it returns not-ready.
        return !ImaAdsController.this.isAdDisplayed && ImaAdsController.this.player != null && !(ImaAdsController.this.player.getDuration() <= 0D) ? (new VideoProgressUpdate((long) (ImaAdsController.this.currentTime * 1000.0D), (long) (ImaAdsController.this.player.getDuration() * 1000.0D))) : VideoProgressUpdate.VIDEO_TIME_NOT_READY;
      }
    });
    return adsRequest;
  }

  private void removeListeners() {
    this.player.removeEventListener(PlayerEventTypes.VOLUMECHANGE, this.volumeListener);
    this.player.removeEventListener(PlayerEventTypes.TIMEUPDATE, this.timeUpdateListener);
  }

  /**
   * Holds the settings and loader for the request that created it.
   */
  protected class AdsLoaderListener implements com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener {
    private AdsRenderingSettings adsRenderingSettings;
    private com.google.ads.interactivemedia.v3.api.AdsLoader adsLoader;
    public AdsLoaderListener(AdsRenderingSettings adsRenderingSettings,
                       com.google.ads.interactivemedia.v3.api.AdsLoader adsLoader) {
      this.adsRenderingSettings = adsRenderingSettings;
      this.adsLoader = adsLoader;
    }

    /**
     * The manager is initialised and its listeners are attached before the bridge is told the load
     * finished, so script never sees a half-set-up manager.
     */
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
      ImaAdsController.this.adsManager = adsManagerLoadedEvent.getAdsManager();
      ImaAdsController.this.adsManager.init(this.adsRenderingSettings);
      this.adsLoader.removeAdErrorListener(ImaAdsController.this.adsLoaderErrorListener);
      ImaAdsController.this.adsManager.addAdErrorListener(ImaAdsController.this);
      ImaAdsController.this.adsManager.addAdEventListener(ImaAdsController.this);
      ImaAdsController.this.imaAdsLoaderBridge.onAdsLoaderLoaded();
    }
  }
}
