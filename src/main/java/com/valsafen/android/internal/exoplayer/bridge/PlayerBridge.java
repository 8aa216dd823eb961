/*
 * Exposes native ExoPlayer playback to JavaScript in a web view through methods annotated for both
 * Android WebView and XWalk. Script reads state and controls playback through a MediaController2
 * wrapper and checks formats through CompatibilityChecker. It sets online or offline DRM, and it
 * calls prepareMediaSource to get the BridgeMediaSource it feeds with data. View changes are
 * posted to the main thread. The chromeless and nativeUiRendering flags decide whether the
 * text-track renderer is enabled and whether the web view is hidden while video shows. unload
 * tears down the current source, license key and surface; destroy also releases the player.
 */
package com.valsafen.android.internal.exoplayer.bridge;

import android.util.Base64;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.internal.bridge.JavaScriptCallbackHandler;
import com.valsafen.android.internal.contentprotection.integration.NoOpContentProtectionIntegrationManager;
import com.valsafen.android.internal.exoplayer.DataSourceConfig;
import com.valsafen.android.internal.exoplayer.ExoPlayerAdapter;
import com.valsafen.android.internal.exoplayer.MediaSourceConfig;
import com.valsafen.android.internal.exoplayer.TheoMediaSource;
import com.valsafen.android.internal.exoplayer.drm.DrmCallbackFactory;
import com.valsafen.android.internal.exoplayer.mediaController.MediaController2;
import com.valsafen.android.internal.exoplayer.mediaController.PlaybackRateAwareController;
import com.valsafen.android.internal.exoplayer.texttrack.TextTrackRenderer;
import com.valsafen.android.internal.util.ThreadUtils;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.webview.CustomWebView;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;

/**
 * Bridge between the native player and JavaScript.
 */
public class PlayerBridge {
    private final ViewGroup playerContainer;
    private final ExoPlayerAdapter player;
    private final TextTrackRenderer textTrackRenderer;
    private final MediaController2 mediaController;
    private final TheoMediaSource.MediaSourceFactory mediaSourceFactory;
    private final SurfaceView surfaceView;
    private final CustomWebView webView;

    private final CompatibilityChecker compatibilityChecker;
    /**
     * Source returned by the latest prepareMediaSource; it is set back to null by unload.
     */
    private BridgeMediaSource currentMediaSource;
    private final boolean chromeless;
    private TextView debugView;
    private TextView nativeView;
    private final NoOpContentProtectionIntegrationManager initProvider;
    private String userAgent;
    /**
     * Set by onSourceSelected and read inside the runnables posted by attachSurfaceView, show and
     * hide, so it takes the value current when those runnables run.
     */
    private boolean nativeUiRendering;
    /**
     * Last JSON passed to setDrmOnline, kept so that an identical configuration is not applied
     * twice; unload does not clear it.
     */
    private String currentDrmConfiguration;
    /**
     * Last offline license applied; unload clears it so the same license is applied again on the
     * next load.
     */
    private String currentLicenseKey;

    public PlayerBridge(ViewGroup playerContainer, ExoPlayerAdapter player, TextTrackRenderer textTrackRenderer,
                        @NonNull CustomWebView webView, boolean chromeless,
                        NoOpContentProtectionIntegrationManager initProvider) {
        this.playerContainer = playerContainer;
        this.player = player;
        this.textTrackRenderer = textTrackRenderer;

        this.mediaController = new PlaybackRateAwareController(player);

        // Captured once and passed to every DRM callback this bridge creates.
        this.userAgent = webView.getUserAgentString();

        this.webView = webView;
        this.chromeless = chromeless;
        this.initProvider = initProvider;
        this.mediaSourceFactory = createMediaSourceFactory();
        // A single surface view is reused across loads; it is added to the container on each
        // prepare and removed on each unload.
        this.surfaceView = new VideoSurfaceView(playerContainer.getContext(), player);

        // The checker shares the player's DRM session manager, the same one that applyDrmLicense
        // configures.
        this.compatibilityChecker = new CompatibilityChecker(playerContainer.getContext(), player.getDrmSessionManager());
    }

    private TheoMediaSource.MediaSourceFactory createMediaSourceFactory() {
        final DataSourceConfig.Builder dataSourceConfigBuilder = new DataSourceConfig.Builder();
        final MediaSourceConfig.Builder mediaSourceConfigBuilder = new MediaSourceConfig.Builder(dataSourceConfigBuilder);
        return new TheoMediaSource.MediaSourceFactory(mediaSourceConfigBuilder);
    }

    /**
     * Index 0 places the surface below the container's other children. Subtitles are rendered
     * natively only when the player is chromeless and the selected source asked for native UI
     * rendering.
     */
    private void attachSurfaceView() {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (chromeless) {
                    if (nativeUiRendering) {
                        textTrackRenderer.enable();
                    }
                }

                playerContainer.addView(surfaceView, 0);
                player.setVideoSurfaceView(surfaceView);
            }
        });
    }

    /**
     * unload runs first so that the source and surface are torn down before the player is
     * released; the view removal itself is only queued on the main thread.
     */
    public void destroy() {
        unload();
        player.release();
    }

    /**
     * Configures a DRM callback on the player for the given configuration.
     */
    private void applyDrmCallback(DRMPreIntegrationConfiguration drm) {
        // A new callback replaces the previous one each time any DRM configuration is set.
        MediaDrmCallback mediaDrmCallback = DrmCallbackFactory.createMediaDrmCallback(drm, this.userAgent, this.initProvider);
        player.getMediaDrmCallbackHolder().setCallbackHandler(mediaDrmCallback);
    }

    /**
     * Passes the Widevine service certificate, if any, and the offline license, if any, to the DRM session manager.
     *
     * @param base64DecodedDrmApi The decoded offline license, or null.
     */
    private void applyDrmLicense(DRMPreIntegrationConfiguration drm, byte[] base64DecodedDrmApi) {
        // For widevine if a certificate is given, set it as the service certificate
        if (drm.getWidevine()!= null && drm.getWidevine().getCertificate() != null) {
            player.getDrmSessionManager().setServiceCertificate(drm.getWidevine().getCertificate());
        }
        // Mode 1 when an offline license is given, 0 otherwise
        int behaviour = base64DecodedDrmApi != null ? 1 : 0;
        player.getDrmSessionManager().setMode(behaviour, base64DecodedDrmApi);
    }

    /**
     * Provides the total video duration in milliseconds.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public long getDuration() {
        return mediaController.getDuration();
    }

    /**
     * Provides the height (in pixels) of the active video rendition.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public int getVideoHeight() {
        // Returns 0 whenever the player reports no video format.
        return (this.player.getVideoFormat() != null) ? this.player.getVideoFormat().height : 0;
    }

    /**
     * Provides the width (in pixels) of the active video rendition.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public int getVideoWidth() {
        return (this.player.getVideoFormat() != null) ? this.player.getVideoFormat().width : 0;
    }

    /**
     * Gets the volume.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public float getVolume() {
        return mediaController.getVolume();
    }

    /**
     * Provides the current playback time in milliseconds.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public long getCurrentTimeInMs() {
        return mediaController.getCurrentTimeInMs();
    }

    /**
     * Provides the height (in pixels) of the player view.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public int getHeight() {
        return playerContainer.getHeight();
    }

    /**
     * Provides the width (in pixels) of the player view.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public int getWidth() {
        return playerContainer.getWidth();
    }

    /**
     * Indicates whether the player is ended.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isEnded() {
        return mediaController.isEnded();
    }

    /**
     * Indicates whether the player is currently playing.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isPlaying() {
        return mediaController.isPlaying();
    }

    /**
     * Pauses the video from playing.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void pause() {
        mediaController.pause();
    }

    /**
     * Continue the video.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void play() {
        mediaController.play();
    }

    /**
     * Sets the volume.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setVolume(float volume) {
        mediaController.setVolume(volume);
    }

    /**
     * Stores whether native UI rendering is enabled for the selected source.
     *
     * @param source The stringified JSON source object.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onSourceSelected(String source) {
        TypedSource deserializedSource = GsonHelper.fromJson(source, TypedSource.class);
        // Only this flag is kept from the source; it takes effect on the next attach, show or
        // hide.
        nativeUiRendering = deserializedSource.isNativeUiRenderingEnabled();
    }

    /**
     * Sets the currentTime of the video. Has to be in milliseconds.
     *
     * @param currentTimeInMs the time in milliseconds
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void seek(long currentTimeInMs) {
        mediaController.seek(currentTimeInMs);
    }

    /**
     * Sets the playbackRate of the video.
     *
     * @param playbackRate the playback rate
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setPlaybackRate(float playbackRate) {
        mediaController.setPlaybackRate(playbackRate);
    }

    /**
     * Shows the video player
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void show() {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // In chromeless native-UI mode the web view is hidden while the video shows; hide
                // reverses both steps.
                surfaceView.setVisibility(View.VISIBLE);
                if (chromeless && nativeUiRendering) {
                    webView.hide();
                }
            }
        });
    }

    /**
     * Start forwarding events for the player
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void startForwardingEvents(int playerEventId) {
        mediaController.setAllEventListener(playerEventId);
    }

    /**
     * Stop forwarding events for the player
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stopForwardingEvents() {
        this.mediaController.clearAllEventListener();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean supportsFormat(String mimeType, String codecs, String drmSchemeDatasAsJson) {
        // Delegates to the shared checker; see CompatibilityChecker for how the MIME type and DRM
        // JSON are read.
        return compatibilityChecker.supportsFormat(mimeType, codecs, drmSchemeDatasAsJson);
    }

    /**
     * Destroys the current media source, attaches the surface view and creates a new media source.
     *
     * @return the new media source
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public BridgeMediaSource prepareMediaSource() {
        // Tearing down first means the surface view's removal is queued before attachSurfaceView
        // queues adding it again. Android throws when a view that still has a parent is added
        // again.
        destroyMediaSource();
        attachSurfaceView();

        TheoMediaSource theoMediaSource = this.mediaSourceFactory.createTheoMediaSource();
        final JavaScriptCallbackHandler callbackHandler = player.getExoJSCallbackHandler();
        // Kept so that a later unload or destroyMediaSource can release it.
        currentMediaSource = new BridgeMediaSource(theoMediaSource, player, callbackHandler);
        return currentMediaSource;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void destroyMediaSource() {
        // Does nothing when no source is prepared, for example after an explicit unload.
        if (currentMediaSource != null) {
            unload();
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setDrmOnline(String drmAsJson) {
        // A configuration equal to the last one applied is skipped, while null is never treated as
        // a repeat. The duplicate check compares the raw JSON strings, not parsed values.
        if (drmAsJson != null && drmAsJson.equals(currentDrmConfiguration)) {
            return;
        }

        currentDrmConfiguration = drmAsJson;
        DRMPreIntegrationConfiguration drmConfiguration = GsonHelper.fromJson(drmAsJson, DRMPreIntegrationConfiguration.class);
        applyDrmCallback(drmConfiguration);
        // A null license puts the session manager in mode 0, the online mode.
        applyDrmLicense(drmConfiguration, null);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setDrmOffline(String drmAsJson, String base64License) {
        // Duplicates are detected by the license string alone; a changed DRM JSON with the same
        // license is ignored until unload clears the key.
        if (base64License.equals(currentLicenseKey)) {
            return;
        }
        currentLicenseKey = base64License;
        DRMPreIntegrationConfiguration drmConfig = GsonHelper.fromJson(drmAsJson, DRMPreIntegrationConfiguration.class);
        applyDrmCallback(drmConfig);
        byte[] base64DecodedDrmApi = Base64.decode(base64License, Base64.DEFAULT);
        // The decoded bytes select mode 1 and are handed to the session manager together with any
        // Widevine certificate.
        applyDrmLicense(drmConfig, base64DecodedDrmApi);
    }

    /**
     * Hide the video player
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void hide() {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                surfaceView.setVisibility(View.INVISIBLE);
                if (chromeless && nativeUiRendering) {
                    webView.show();
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        // Clearing the key lets the same offline license be applied again after reload. Stopping
        // the player and clearing its surface happen on the calling thread, while the view removal
        // and subtitle disabling are posted.
        currentLicenseKey = null;
        player.stop();
        player.clearVideoSurface();
        if (currentMediaSource != null) {
            currentMediaSource.unload();
            currentMediaSource = null;
        }
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                playerContainer.removeView(surfaceView);
                textTrackRenderer.disable();
            }
        });
    }

    /**
     * Static accessors that hand other code the bridge's own field references.
     */
    public static TextTrackRenderer getTextTrackRenderer(PlayerBridge playerBridge) {
        return playerBridge.textTrackRenderer;
    }

    public static SurfaceView getSurfaceView(PlayerBridge playerBridge) {
        return playerBridge.surfaceView;
    }

    public static ViewGroup getPlayerContainer(PlayerBridge playerBridge) {
        return playerBridge.playerContainer;
    }

    public static ExoPlayerAdapter getPlayer(PlayerBridge playerBridge) {
        return playerBridge.player;
    }

    public static boolean isChromeless(PlayerBridge playerBridge) {
        return playerBridge.chromeless;
    }

    public static boolean isNativeUiRendering(PlayerBridge playerBridge) {
        return playerBridge.nativeUiRendering;
    }

    public static CustomWebView getWebView(PlayerBridge playerBridge) {
        return playerBridge.webView;
    }
}
