/*
 * A SimpleExoPlayer that keeps references to its track selector, DRM session manager, DRM callback
 * holder and two JavaScript callback handlers so that other code can fetch them through getters.
 * The nested builder collects optional parts and fills the unset ones with defaults in build, in
 * an order that matters: the callback holder before the session manager that takes it, and the
 * session manager before the default renderers factory that takes it. The constructor is private,
 * so players are made only through the builder.
 */
package com.valsafen.android.internal.exoplayer;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.valsafen.android.internal.bridge.JavaScriptCallbackHandler;
import com.valsafen.android.internal.exoplayer.drm.DelegatingDrmCallback;
import com.valsafen.exoplayer2.DefaultLoadControl;
import com.valsafen.exoplayer2.LoadControl;
import com.valsafen.exoplayer2.RenderersFactory;
import com.valsafen.exoplayer2.SimpleExoPlayer;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;
import com.valsafen.exoplayer2.drm.TheoDefaultDrmSessionManager;
import com.valsafen.exoplayer2.drm.TheoDrmSessionManager;
import com.valsafen.exoplayer2.drm.UnsupportedDrmException;

import java.util.HashMap;

/**
 * A {@link SimpleExoPlayer} that also holds its track selector, DRM session manager, DRM callback holder and
 * JavaScript handlers.
 */
public class ExoPlayerAdapter extends SimpleExoPlayer {

    /**
     * The same object passed to super, kept here with its concrete type so the getter needs no
     * cast.
     */
    private final CustomTrackSelector trackSelector;
    private final TheoDrmSessionManager drmSessionManager;
    private final DelegatingDrmCallback mediaDrmCallbackHolder;
    /**
     * Both handlers may be null, because build never fills them with a default.
     */
    private final JavaScriptCallbackHandler exoJSCallbackHandler;
    private final JavaScriptCallbackHandler exoJSListenerHandler;

    private ExoPlayerAdapter(
            RenderersFactory renderersFactory,
            CustomTrackSelector trackSelector,
            LoadControl loadControl,
            TheoDrmSessionManager drmSessionManager,
            DelegatingDrmCallback mediaDrmCallbackHolder,
            JavaScriptCallbackHandler exoJSCallbackHandler,
            JavaScriptCallbackHandler exoJSListenerHandler) {
        // The parent player is built from the renderers, track selector and load control first;
        // the extra references are only stored afterwards.
        super(renderersFactory, trackSelector, loadControl);

        this.trackSelector = trackSelector;
        this.drmSessionManager = drmSessionManager;
        this.mediaDrmCallbackHolder = mediaDrmCallbackHolder;
        this.exoJSCallbackHandler = exoJSCallbackHandler;
        this.exoJSListenerHandler = exoJSListenerHandler;
    }

    public TheoDrmSessionManager getDrmSessionManager() {
        return drmSessionManager;
    }

    public JavaScriptCallbackHandler getExoJSCallbackHandler() {
        return exoJSCallbackHandler;
    }

    public JavaScriptCallbackHandler getExoJSListenerHandler() {
        return exoJSListenerHandler;
    }

    public DelegatingDrmCallback getMediaDrmCallbackHolder() {
        return mediaDrmCallbackHolder;
    }

    public CustomTrackSelector getTrackSelector() {
        return trackSelector;
    }

    /**
     * build writes each default back into these fields, so a second build on the same builder
     * gives a player that shares the same DRM manager, renderers factory, load control and track
     * selector.
     */
    public static class TheoExoPlayerBuilder {
        private final Context context;
        private RenderersFactory renderersFactory;
        private CustomTrackSelector trackSelector;
        private LoadControl loadControl;
        private TheoDrmSessionManager drmSessionManager;
        private DelegatingDrmCallback mediaDrmCallbackHolder;
        private JavaScriptCallbackHandler exoJSCallbackHandler;
        private JavaScriptCallbackHandler exoJSListenerHandler;

        /**
         * Only read when no session manager was set; false picks the single-session factory.
         */
        private boolean multiSession = false;

        public TheoExoPlayerBuilder(@NonNull Context context) {
            this.context = context;
        }

        public ExoPlayerAdapter build() {
            // The annotation alone does not stop a null context, so it is checked here at run
            // time.
            if (context == null) {
                throw new IllegalArgumentException("Context can not be null!");
            }

            // Created before the session manager because the default manager is given this holder
            // as its DRM callback.
            if (mediaDrmCallbackHolder == null) {
                mediaDrmCallbackHolder = new DelegatingDrmCallback();
            }

            if (drmSessionManager == null) {
                try {
                    // Both factory calls get the holder as callback and null for their other three
                    // arguments.
                    if (multiSession) {
                        drmSessionManager = TheoDefaultDrmSessionManager.newWidevineMultiSessionInstance(
                                (MediaDrmCallback) mediaDrmCallbackHolder, (HashMap) null, (Handler) null,
                                (TheoDefaultDrmSessionManager.EventListener) null);
                    } else {
                        drmSessionManager = TheoDefaultDrmSessionManager.newWidevineInstance(
                                mediaDrmCallbackHolder, null, null, null);
                    }
                } catch (UnsupportedDrmException e) {
                    // A device without support for the DRM scheme makes build fail with an
                    // unchecked exception that wraps the cause.
                    throw new IllegalArgumentException(e);
                }
            }

            // The default factory receives the session manager, so its renderers use the same
            // manager the getter returns.
            if (renderersFactory == null) {
                renderersFactory = new com.valsafen.exoplayer2.DefaultRenderersFactory(
                        context, drmSessionManager, 0);
            }

            if (loadControl == null) {
                loadControl = new DefaultLoadControl();
            }

            // There is no setter for the track selector, so the first build always creates a
            // default CustomTrackSelector.
            if (trackSelector == null) {
                trackSelector = new CustomTrackSelector();
            }

            return new ExoPlayerAdapter(
                    renderersFactory,
                    trackSelector,
                    loadControl,
                    drmSessionManager,
                    mediaDrmCallbackHolder,
                    exoJSCallbackHandler,
                    exoJSListenerHandler);
        }

        /**
         * When a manager is set here, build neither creates one nor reads multiSession, and this
         * code does not connect the callback holder to it.
         */
        public TheoExoPlayerBuilder setDrmSessionManager(TheoDrmSessionManager drmSessionManager) {
            this.drmSessionManager = drmSessionManager;
            return this;
        }

        public TheoExoPlayerBuilder setExoJSCallbackHandler(JavaScriptCallbackHandler exoJSCallbackHandler) {
            this.exoJSCallbackHandler = exoJSCallbackHandler;
            return this;
        }

        public TheoExoPlayerBuilder setExoJSListenerHandler(JavaScriptCallbackHandler exoJSListenerHandler) {
            this.exoJSListenerHandler = exoJSListenerHandler;
            return this;
        }

        public TheoExoPlayerBuilder setLoadControl(LoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        /**
         * A holder set here becomes the callback of the default session manager, unless a manager
         * was set as well.
         */
        public TheoExoPlayerBuilder setMediaDrmCallbackHolder(
                DelegatingDrmCallback mediaDrmCallbackHolder) {
            this.mediaDrmCallbackHolder = mediaDrmCallbackHolder;
            return this;
        }

        /**
         * Takes effect only when no session manager is set before build.
         */
        public TheoExoPlayerBuilder setMultiSession(boolean multiSession) {
            this.multiSession = multiSession;
            return this;
        }

        public TheoExoPlayerBuilder setRenderersFactory(RenderersFactory renderersFactory) {
            this.renderersFactory = renderersFactory;
            return this;
        }
    }
}
