/*
 * Builds and tears down one embedded web-based player. The constructor creates a black container
 * holding a WebView, wires a JavaScript executor, message bus and event dispatcher to it, chains
 * request interceptors and loads the origin page. For non-fullscreen views it also adds
 * fullscreen, orientation, cast, player, PiP and registry hooks. All of those objects live in one
 * PlayerState, reached through getStateWrapper, and host lifecycle calls are forwarded to the cast
 * controller, player and lifecycle manager. onDestroy asks the JavaScript player to destroy
 * itself; destroyPlayer, run from the DESTROY event listener, releases resources and drops the
 * state so that later state access throws.
 */
package com.valsafen.android.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cast.CastController;
import lifecycle.LifecycleManager;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenDestroyedException;
import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.event.player.DestroyEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;
import com.valsafen.android.internal.fullscreen.FullScreenManager;
import com.valsafen.android.internal.fullscreen.FullScreenSharedContext;
import com.valsafen.android.internal.fullscreen.OrientationListenerFactory;
import com.valsafen.android.internal.message.MessageDispatcher;
import com.valsafen.android.internal.orientation.OrientationHandler;
import com.valsafen.android.internal.pip.PiPController;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.ConfigUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.StorageDirs;
import com.valsafen.android.internal.util.ThreadUtils;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.android.internal.util.webinterceptor.AssetWebInterceptor;
import com.valsafen.android.internal.util.webinterceptor.CompositeWebInterceptor;
import com.valsafen.android.internal.util.webinterceptor.CorsWebInterceptor;
import com.valsafen.android.internal.util.webinterceptor.ProtocolRelativeInterceptor;
import com.valsafen.android.internal.util.webinterceptor.UriUtils;
import com.valsafen.android.internal.webview.CustomWebView;
import com.valsafen.android.internal.webview.PlayerPageBuilder;
import com.valsafen.android.internal.webview.WebViewHelper;

/**
 * Owns the per-view player state; every accessor goes through getStateWrapper, so once
 * destroyPlayer has cleared the state any further access throws ValsaFenDestroyedException.
 */
public class PlayerViewImpl implements ValsaFenViewInterface {

    public static final String THEOPLAYERWEBVIEW_TAG = "VALSAFEN_WEB_VIEW";

    /**
     * Caller-supplied parent into which the black player container is added; it may be null, in
     * which case the container is left detached and destroyPlayer skips clearing it.
     */
    @Nullable
    private final FrameLayout frameLayout;
    @Nullable
    private final ValsaFenViewHolder valsaFenViewHolder;
    /**
     * Holds every per-view object; it is set to null as the last step of destroyPlayer, after
     * which getStateWrapper throws.
     */
    private PlayerState stateWrapper = new PlayerState();

    /**
     * Set only on the non-fullscreen path of the constructor; getSettings reads it directly, so it
     * stays readable after destroy.
     */
    private ValsaFenSettings settings;
    /**
     * Set at the start of destroyPlayer; the public methods check it first so that calls after
     * teardown return quietly instead of reaching getStateWrapper and throwing
     * ValsaFenDestroyedException.
     */
    private boolean isDestroyed;
    /**
     * Created only on the non-fullscreen path of the constructor.
     */
    private LifecycleManager lifecycleManager;

    public static void setupCastFor(PlayerViewImpl playerView, Context context, OptionsProvider castOptionsProvider, ValsaFenConfig valsafenConfig) {
        playerView.setupCast(context, castOptionsProvider, valsafenConfig);
    }

    public static FrameLayout getFrameLayout(PlayerViewImpl playerView) {
        return playerView.frameLayout;
    }

    /**
     * Returns null instead of propagating when the web view reports that it has been destroyed.
     */
    @Nullable
    private View getWebViewView() {
        try {
            return getStateWrapper().webView.getAsView();
        } catch (ViewDestroyedException e) {
            return null;
        }
    }

    public static void destroyInstance(PlayerViewImpl playerView) {
        playerView.destroyPlayer();
    }

    /**
     * Looks up the Cast options provider class named in the app manifest's meta-data and
     * instantiates it reflectively through its no-argument constructor. Missing meta-data, a
     * missing key, an unknown class or a failed instantiation all yield null, which later makes
     * shouldEnableCast turn cast off.
     */
    @Nullable
    private static OptionsProvider readCastOptionsProvider(Context applicationContext) throws IllegalStateException {
        try {
            ApplicationInfo appInfo = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle bundle = appInfo.metaData;
            if (bundle != null) {
                String optionsProviderClassName = bundle.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
                if (optionsProviderClassName != null) {
                    Class<?> optionsProviderClass = Class.forName(optionsProviderClassName);
                    return (OptionsProvider) optionsProviderClass.newInstance();
                }
            }
        }
        catch (ClassNotFoundException | NullPointerException | InstantiationException | IllegalAccessException | PackageManager.NameNotFoundException e) {
            e.toString(); // ignore
        }
        return null;
    }

    /**
     * Cast counts as available only when Play services report SUCCESS and
     * CastContext.getSharedInstance returns without throwing; any exception from it means
     * unavailable.
     */
    private boolean isCastAvailable(Context context) {
        boolean isCastAvailable = false;
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            try {
                CastContext.getSharedInstance(context);
                isCastAvailable = true;
            } catch (Exception ignored) {
            }
        }
        return isCastAvailable;
    }

    /**
     * The Java-side release in destroyPlayer is triggered from this listener rather than directly
     * from onDestroy, which only sends a destroy call to the script.
     */
    private void registerDestroyListener() {
        getStateWrapper().playerEventDispatcher.addEventProcessor(getStateWrapper().player, PlayerEventTypes.DESTROY, new EventProcessor<DestroyEvent>() {
            @Override
            public void handle(DestroyEvent event, JsonObjectWrapper originalJson) {
                PlayerViewImpl.destroyInstance(PlayerViewImpl.this);
            }
        });
    }

    @NonNull
    private FrameLayout createPlayerContainer(Context context) {
        // The fixed id set here is what TpvRegistry.onConstructNewTPV looks up to find this
        // container inside the holder's view.
        FrameLayout ret = new FrameLayout(context);
        ret.setBackgroundColor(Color.BLACK);
        ret.setId(R.id.theo_player_container);
        return ret;
    }

    /**
     * Runs on the main thread through runOrPostToMainThread in the constructor. The main-thread
     * assertion comes only after the enable checks, so a disabled cast never asserts. The
     * controller shares this view's JavaScript executor and event dispatcher.
     */
    private void setupCast(Context ctx, OptionsProvider castOptionsProvider, ValsaFenConfig playerConfig) {
        CastStrategy castStrategy = playerConfig.getCastStrategy();
        if (!shouldEnableCast(ctx, castOptionsProvider, castStrategy)) {
            return; // disabled or not available
        }
        ThreadUtils.assertMainThread();
        getStateWrapper().cast = new CastController(getStateWrapper().javaScript, getStateWrapper().playerEventDispatcher, ctx, castStrategy);
    }

    /**
     * Releases in order: cast, the shared fullscreen and registry entries plus the holder, the
     * Java player, the view detachment and web view, the lifecycle manager and event listeners,
     * then the state itself. Because stateWrapper is nulled synchronously, anything used later
     * must be captured first.
     */
    private void destroyPlayer() {
        isDestroyed = true;
        CastController cast = getStateWrapper().cast;
        if (cast != null) {
            cast.destroy();
        }
        if (valsaFenViewHolder != null) {
            FullScreenSharedContext.fullScreenSharedContext().onDestroy(valsaFenViewHolder);
            TpvRegistry.valsafenViewSharedContext().onDestroyValsaFenView(valsaFenViewHolder);
            valsaFenViewHolder.onDestroy();
        }
        getStateWrapper().player.destroy();

        // destroy the javascript & web view resources, but first schedule them to be detached
        // from the view hierarchy on the main thread.
        final ViewGroup playerContainer = getStateWrapper().playerContainer;
        final CustomWebView toBeDestroyedWebview = getStateWrapper().webView;
        ThreadUtils.postToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    playerContainer.removeAllViews();
                    if (getFrameLayout(PlayerViewImpl.this) != null) {
                        getFrameLayout(PlayerViewImpl.this).removeAllViews();
                    }
                    toBeDestroyedWebview.onDestroy();
                }
            }
        );

        lifecycleManager.onDestroy();
        // Removes every listener from the event dispatcher, so no further JavaScript events reach
        // handlers once the state is gone.
        PlayerState.clearEventListeners(getStateWrapper());

        // mark the resources to be freed
        this.stateWrapper = null;
    }

    /**
     * PiP support is optional: without a PiP configuration pipManager stays null, and the null
     * checks on getPiPManager in onDestroy, onPause and onResume cover that case.
     */
    private void setupPip(ValsaFenConfig config) {
        if (config.getPipConfiguration() == null) {
            return;
        }

        getStateWrapper().pipManager = new PiPController(getStateWrapper().player, valsaFenViewHolder, config.getPipConfiguration(), getStateWrapper().javaScript);
    }

    /**
     * Each of three gates is enough on its own to disable cast: a DISABLED strategy, no options
     * provider from the manifest, or no usable Play services or CastContext. The cheap checks run
     * first, so CastContext is touched only when the app is set up for cast.
     */
    private boolean shouldEnableCast(Context context, OptionsProvider castOptionsProvider, CastStrategy castStrategy) {
        if (castStrategy == CastStrategy.DISABLED) {
            return false;
        }
        if (castOptionsProvider == null) {
            return false;
        }
        if (!isCastAvailable(context)) {
            return false;
        }
        return true;
    }

    /**
     * A fullscreen view gets only the container, web view, JavaScript bridge, interceptors and
     * page load. The fullscreen manager, settings, cast, lifecycle manager, player, PiP, registry
     * entry and destroy listener are set up only otherwise, so their getters return null for
     * fullscreen views.
     */
    public PlayerViewImpl(@Nullable ValsaFenViewHolder valsaFenViewHolder, @Nullable FrameLayout playerContainer, @NonNull Context context, @Nullable AttributeSet attributeSet,
                          @Nullable ValsaFenConfig providedConfig, boolean isFullScreenView) {
        this.frameLayout = playerContainer;
        this.valsaFenViewHolder = valsaFenViewHolder;

        // Resolved from the provided config and the XML attributes; the result feeds the page
        // builder, cast, player and PiP setup.
        ValsaFenConfig config = ConfigUtils.getConfig(context, providedConfig, attributeSet);

        // create javascript interceptor chain
        CompositeWebInterceptor compositeWebInterceptor = new CompositeWebInterceptor();
        ProtocolRelativeInterceptor protocolRelativeInterceptor = new ProtocolRelativeInterceptor();
        CorsWebInterceptor corsWebInterceptor = new CorsWebInterceptor();

        // detect if we're including Google Cast framework
        OptionsProvider castOptionsProvider = readCastOptionsProvider(context);
        Uri originUrl = UriUtils.toOriginUrl(null);

        // set up a web interceptor for loading assets from Android app's /assets/ directory
        AssetWebInterceptor assetWebInterceptor = new AssetWebInterceptor(
                context, new PlayerPageBuilder(config, castOptionsProvider, isFullScreenView), originUrl);

        // set up container for player UI and webview
        getStateWrapper().playerContainer = createPlayerContainer(context);
        // Without a parent, the player container is built but this class does not attach it
        // anywhere.
        if (playerContainer != null) {
            playerContainer.addView(getStateWrapper().playerContainer);
        }
        getStateWrapper().webView = WebViewHelper.createView(context, compositeWebInterceptor, true, isFullScreenView);
        this.getStateWrapper().playerContainer.addView(getWebViewView(), ViewGroup.LayoutParams.MATCH_PARENT);

        // setup javascript execution & messaging
        getStateWrapper().javaScript = new JavaScriptExecutor(getStateWrapper().webView);
        getStateWrapper().javaScriptMessageBus = new MessageDispatcher();
        PlayerState stateWrapper = getStateWrapper();
        // Two interfaces are exposed to the page: the web view helper as valsafenWebViewHelper,
        // and the message bus as valsafenAndroid, which is the bus that
        // addJavaScriptMessageListener and removeJavaScriptMessageListener register against.
        stateWrapper.javaScript.addJavaScriptInterface(stateWrapper.webView.getWebViewHelper(), "valsafenWebViewHelper");
        stateWrapper.javaScript.addJavaScriptInterface(stateWrapper.javaScriptMessageBus, "valsafenAndroid");
        stateWrapper.playerEventDispatcher = new JavaScriptEventDispatcher(stateWrapper.javaScript);

        // register the javascript request interceptors in order
        compositeWebInterceptor.register(assetWebInterceptor);
        compositeWebInterceptor.register(protocolRelativeInterceptor);
        compositeWebInterceptor.register(corsWebInterceptor);

        getStateWrapper().webView.loadUrl(originUrl.toString());

        if (!isFullScreenView) {
            // create the fullscreen manager, which enables fullscreen functionality in the player and webapp
            PlayerState state2Wrapper = getStateWrapper();
            state2Wrapper.fullScreenManager = new FullScreenManager(valsaFenViewHolder, state2Wrapper.javaScript);
            // The orientation handler drives the fullscreen manager and is shared between the
            // holder and the settings object.
            OrientationHandler orientationHandler = new OrientationHandler(getStateWrapper().fullScreenManager);
            if (valsaFenViewHolder != null) {
                valsaFenViewHolder.setOrientationHandler(orientationHandler);
            }
            // valsaFenViewHolder is dereferenced here without the null check above, so a
            // non-fullscreen view requires a holder.
            settings = new PlayerSettings(valsaFenViewHolder.getTHEOid(), orientationHandler);
            // init the cast framework on the main thread, regardless of which thread we're on
            ThreadUtils.runOrPostToMainThread(new Runnable() {
                @Override
                public void run() {
                    setupCastFor(PlayerViewImpl.this, context.getApplicationContext(), castOptionsProvider, config);
                }
            });

            // now that the fullscreen manager exists, the player is constructed
            this.lifecycleManager = new LifecycleManager();
            // The player gets the same interceptor chain, along with the lifecycle manager that
            // onPause, onResume and destroyPlayer notify.
            getStateWrapper().player = new WebViewPlayer(getStateWrapper().webView, getStateWrapper().javaScript, getStateWrapper().playerEventDispatcher, config, compositeWebInterceptor, this.lifecycleManager);
            this.setupPip(config);

            // clean up the "online" folder
            StorageDirs.maybeCleanupOnlineDir(context);
            OrientationListenerFactory.createSharedOrientationListener(context.getApplicationContext());
            // Registers this view's internal view and container under its THEOid; destroyPlayer
            // removes them through onDestroyValsaFenView.
            TpvRegistry.valsafenViewSharedContext().onConstructNewTPV(valsaFenViewHolder);

            // handle the destroy event coming from JS.
            this.registerDestroyListener();
        }
    }

    // calls on a destroyed view are ignored
    private void ignoreCall() {
    }

    @Override
    public void addJavaScriptMessageListener(@NonNull String s, @NonNull MessageListener messageListener) {
        // The destroyed check comes before getStateWrapper, so a call after teardown is dropped
        // instead of throwing.
        if (this.isDestroyed()) {
            this.ignoreCall();
            return;
        }
        this.getStateWrapper().javaScriptMessageBus.addMessageListener(s, messageListener);
    }

    @Override
    public void evaluateJavaScript(@NonNull String script, @Nullable ValueCallback<String> callback) {
        if (this.isDestroyed()) {
            this.ignoreCall();
            return;
        }
        this.getStateWrapper().javaScript.executeUserScript(script, callback);
    }

    /**
     * Returns null when cast was not enabled, or while the posted main-thread setup has not run
     * yet; after destroy it throws, since there is no isDestroyed guard here.
     */
    @Override
    public Cast getCast() {
        return this.getStateWrapper().cast;
    }

    /**
     * Returns ValsaFen fullscreen manager.
     */
    @Override
    public FullScreenManager getFullscreenManager() {
        return this.getStateWrapper().fullScreenManager;
    }

    @Override
    public PiPManager getPiPManager() {
        return this.getStateWrapper().pipManager;
    }

    /**
     * Returns ValsaFen player.
     */
    @Override
    public Player getPlayer() {
        return this.getStateWrapper().player;
    }

    /**
     * Unlike the other accessors, this reads a field directly, so it keeps returning the settings
     * after destroy.
     */
    @Override
    public ValsaFenSettings getSettings() {
        return this.settings;
    }

    /**
     * Single gate for all state access; the exception is how accessors without an isDestroyed
     * guard report use of a destroyed view.
     */
    public PlayerState getStateWrapper() throws ValsaFenDestroyedException {
        if (this.stateWrapper == null) {
            throw new ValsaFenDestroyedException();
        }
        return this.stateWrapper;
    }

    @Override
    public boolean isDestroyed() {
        return this.isDestroyed;
    }

    /**
     * Releases nothing itself: after leaving PiP it only asks the JavaScript player, addressed by
     * its JS reference, to destroy. The Java-side release happens in destroyPlayer through the
     * DESTROY listener. Calls after destroy are ignored.
     */
    @Override
    public void onDestroy() {
        if (this.isDestroyed()) {
            return;
        }
        // leave PiP before destroying
        if (this.getPiPManager() != null && this.getPiPManager().isInPiP()) {
            this.getPiPManager().exitPiP();
        }
        this.getStateWrapper().javaScript.execute(this.getStateWrapper().player.getJsRef() + ".destroy()");
    }

    /**
     * In PiP nothing is paused, not even the lifecycle manager. While casting, the pause goes to
     * the cast controller and local playback is left alone. Otherwise the player is paused unless
     * a fullscreen toggle is in progress, so a pause arriving mid-toggle does not stop playback.
     */
    @Override
    public void onPause() {
        if (this.isDestroyed()) {
            this.ignoreCall();
            return;
        }
        // if in PiP do nothing
        if (this.getPiPManager() != null && this.getPiPManager().isInPiP()) {
            return;
        }
        CastController cast = getStateWrapper().cast;
        if (cast != null && cast.isCasting()) {
            cast.onPause();
        } else if (!getStateWrapper().fullScreenManager.isFullScreenToggleInProgress()) {
            getStateWrapper().player.pause();
        }
        lifecycleManager.onPause();
    }

    /**
     * Unlike onPause, cast.onResume runs whenever a controller exists, casting or not. The web
     * view and lifecycle manager are resumed, but the player is not explicitly resumed.
     */
    @Override
    public void onResume() {
        if (this.isDestroyed()) {
            this.ignoreCall();
            return;
        }
        // if in PiP do nothing
        if (this.getPiPManager() != null && this.getPiPManager().isInPiP()) {
            return;
        }
        CastController cast = getStateWrapper().cast;
        if (cast != null) {
            cast.onResume();
        }
        if (this.getStateWrapper().webView != null) {
            this.getStateWrapper().webView.onResume();
        }
        lifecycleManager.onResume();
    }

    @Override
    public void removeJavaScriptMessageListener(@NonNull String s, @NonNull MessageListener messageListener) {
        if (this.isDestroyed()) {
            this.ignoreCall();
            return;
        }
        this.getStateWrapper().javaScriptMessageBus.removeMessageListener(s, messageListener);
    }

    /**
     * Holder whose public fields are filled in by the PlayerViewImpl constructor and its setup
     * methods; fields whose setup was skipped stay null.
     */
    public static class PlayerState {
        public Cache cache;
        public CastController cast;
        public FullScreenManager fullScreenManager;
        public JavaScriptExecutor javaScript;
        public MessageDispatcher javaScriptMessageBus;
        public PiPManager pipManager;
        public WebViewPlayer player;
        public ViewGroup playerContainer;
        public JavaScriptEventDispatcher playerEventDispatcher;
        public CustomWebView webView;

        private void clearListeners() {
            this.playerEventDispatcher.removeAllEventListeners();
        }

        /**
         * Used by destroyPlayer to drop all event listeners; it requires playerEventDispatcher to
         * be set, which the constructor does on both paths.
         */
        public static void clearEventListeners(PlayerState stateWrapper) {
            stateWrapper.clearListeners();
        }

    }
}
