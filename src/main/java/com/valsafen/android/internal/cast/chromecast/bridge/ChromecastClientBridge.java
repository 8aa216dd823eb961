/*
 * Links the player's script layer to the cast framework in both directions. It is registered as
 * the "chromecastClientBridge" JavaScript interface, which the script uses to query state and
 * session and to request join, leave, start, stop and session changes. It talks back by executing
 * calls on the script's upward bridge object. It mirrors the framework cast state in `state` and
 * sets a ChromecastSessionBridge each time the watcher applies CONNECTED, dropping it when another
 * state is applied or exit runs. Under AUTO the framework listeners are attached in the
 * constructor; under MANUAL they are attached by startSession and removed by stopSession. Listener
 * changes and session calls happen on the main thread.
 */
package com.valsafen.android.internal.cast.chromecast.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.cast.chromecast.ChromecastImpl;
import com.valsafen.android.internal.cast.chromecast.GlobalChromecastImpl;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ThreadUtils;
import com.valsafen.android.internal.util.gson.GsonHelper;
import strings.StringBuilderFactory;

public class ChromecastClientBridge {
    private static final String CHROMECAST_CLIENT_BRIDGE = "chromecastClientBridge";
    private static final String CHROMECAST_CLIENT_UPWARD_BRIDGE = "chromecastClientUpwardBridge";
    private final SessionEventListener sessionManagerListener;
    private final MediaRouter.Callback mediaRouterCallback;
    @NonNull
    private final MediaRouter mediaRouter;

    @NonNull
    private final ChromecastImpl chromecast;
    @NonNull
    private final CastContext castContext;
    @NonNull
    private final CastStrategy castStrategy;
    @NonNull
    private final JavaScriptExecutor javaScript;
    @NonNull
    private final SessionManager sessionManager;
    @NonNull
    private final CastStateWatcher castStateListener;
    @Nullable
    private ChromecastSessionBridge chromecastSessionBridge = null;
    /**
     * A CastState int that starts as NOT_CONNECTED, which getState reports to the script as
     * AVAILABLE.
     */
    private int state = CastState.NOT_CONNECTED;
    private boolean listenersAttached = false;

    /**
     * Set by onPause and cleared by onResume. While it is set, losing the session re-issues
     * player.pause() to the script.
     */
    private boolean isPlayerPaused = false;

    /**
     * The flag guard lets both destroy and a MANUAL stopSession call this without removing the
     * listeners twice.
     */
    private void detachListeners() {
        if (this.listenersAttached) {
            this.listenersAttached = false;
            ThreadUtils.assertMainThread();
            this.castContext.removeCastStateListener(this.castStateListener);
            this.sessionManager.removeSessionManagerListener(this.sessionManagerListener);
            this.mediaRouter.removeCallback(this.mediaRouterCallback);
        }
    }

    private void attachListeners() {
        if (!this.listenersAttached) {
            this.listenersAttached = true;
            ThreadUtils.assertMainThread();
            this.castContext.addCastStateListener(this.castStateListener);
            this.sessionManager.addSessionManagerListener(this.sessionManagerListener);
            // Registers for routes that match the framework's merged selector, with no extra
            // flags; route unselection ends the session through MediaRouterCallback.
            this.mediaRouter.addCallback(this.castContext.getMergedSelector(), this.mediaRouterCallback, 0);
        }
    }

    /**
     * Sends an initial state notification, which reports AVAILABLE. If a session already exists
     * and the strategy is AUTO, it adopts that session at once without waiting for a listener
     * callback.
     */
    public ChromecastClientBridge(@NonNull ChromecastImpl chromecast, @NonNull Context context, @NonNull JavaScriptExecutor javaScript, @NonNull CastStrategy castStrategy) {
        // should be called from main thread
        ThreadUtils.assertMainThread();
        this.chromecast = chromecast;
        this.javaScript = javaScript;
        this.castStrategy = castStrategy;
        this.castContext = CastContext.getSharedInstance(context);
        this.mediaRouter = MediaRouter.getInstance(context);
        this.sessionManager = this.castContext.getSessionManager();
        this.castStateListener = new CastStateWatcher();
        this.sessionManagerListener = new SessionEventListener();
        this.mediaRouterCallback = new MediaRouterCallback();
        if(castStrategy == CastStrategy.AUTO) {
            attachListeners();
        }
        this.javaScript.addJavaScriptInterface(this, CHROMECAST_CLIENT_BRIDGE);
        this.javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");
        // MANUAL players never adopt an existing session here; they pick it up through
        // startSession.
        if (this.castContext.getCastState() == CastState.CONNECTED && castStrategy == CastStrategy.AUTO) {
            this.state = CastState.CONNECTED;
            this.chromecastSessionBridge = new ChromecastSessionBridge(this.sessionManager.getCurrentCastSession(), this.javaScript, castStrategy);
            this.javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartSucceeded()");
            this.javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");
        }
    }

    /**
     * Posted because detachListeners asserts the main thread and destroy may be called from
     * elsewhere.
     */
    public void destroy() {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachListeners();
            }
        });
    }

    /**
     * Changes only local state: the framework session stays up, getState now reports AVAILABLE,
     * and getCurrentSession returns null.
     */
    public void exit() {
        state = CastState.NOT_CONNECTED;
        chromecastSessionBridge = null;
        javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");
        if (isPlayerPaused) {
            javaScript.execute("player.pause()");
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    @Nullable
    public ChromecastSessionBridge getCurrentSession() {
        return this.chromecastSessionBridge;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    @NonNull
    public String getState() {
        // Maps framework states to player states: CONNECTING stays CONNECTING,
        // NO_DEVICES_AVAILABLE becomes UNAVAILABLE, NOT_CONNECTED becomes AVAILABLE. Any unlisted
        // value also becomes UNAVAILABLE.
        switch (state) {
            case CastState.CONNECTED:
                return PlayerCastState.CONNECTED.name();
            case CastState.CONNECTING:
                return PlayerCastState.CONNECTING.name();
            case CastState.NO_DEVICES_AVAILABLE:
                return PlayerCastState.UNAVAILABLE.name();
            case CastState.NOT_CONNECTED:
                return PlayerCastState.AVAILABLE.name();
            default:
                // fallback
                return PlayerCastState.UNAVAILABLE.name();
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onJoin(String json) {
        // onLeave, onStart and onStop follow the same steps. The JSON is parsed only when a
        // connection callback is set, and the callback's return value replaces the parsed source.
        // The result, possibly null, is serialized and passed to the matching notify call.
        SourceDescription srcDescr = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            // The literal string "undefined" is treated as no source and is not parsed.
            if(!"undefined".equals(json)) {
                srcDescr = GsonHelper.fromJson(json, SourceDescription.class);
            }
            srcDescr = chromecast.getChromecastConnectionCallback().onJoin(srcDescr);
        }

        javaScript.execute(StringBuilderFactory.create(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifyOnJoined(")
                .append(GsonHelper.toJson(srcDescr)).append(")")
                .toString());
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onLeave(String json) {
        SourceDescription srcDescr = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if(!"undefined".equals(json)) {
                srcDescr = GsonHelper.fromJson(json, SourceDescription.class);
            }
            srcDescr = chromecast.getChromecastConnectionCallback().onLeave(srcDescr);
        }
        javaScript.execute(StringBuilderFactory.create(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifyOnLeft(")
                .append(GsonHelper.toJson(srcDescr)).append(")")
                .toString());
    }

    /**
     * Also forwarded to the current session bridge, if there is one.
     */
    public void onPause() {
        isPlayerPaused = true;
        if (chromecastSessionBridge != null) {
            chromecastSessionBridge.onPause();
        }
    }

    public void onResume() {
        isPlayerPaused = false;
        if (chromecastSessionBridge != null) {
            chromecastSessionBridge.onResume();
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onStart(String json) {
        SourceDescription srcDescr = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if(!"undefined".equals(json)) {
                srcDescr = GsonHelper.fromJson(json, SourceDescription.class);
            }
            srcDescr = chromecast.getChromecastConnectionCallback().onStart(srcDescr);
        }
        javaScript.execute(StringBuilderFactory.create(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifyOnStarted(")
                .append(GsonHelper.toJson(srcDescr)).append(")")
                .toString());
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onStop(String json) {
        SourceDescription srcDescr = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if(!"undefined".equals(json)) {
                srcDescr = GsonHelper.fromJson(json, SourceDescription.class);
            }
            srcDescr = chromecast.getChromecastConnectionCallback().onStop(srcDescr);
        }
        javaScript.execute(StringBuilderFactory.create(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifyOnStopped(")
                .append(GsonHelper.toJson(srcDescr)).append(")")
                .toString());
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void startSession() {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // A MANUAL player starts listening only once it asks for a session, so it ignores
                // cast state changes that happen before that.
                if (castStrategy == CastStrategy.MANUAL) {
                    ChromecastClientBridge.this.attachListeners();
                }
                // check desired "state" first
                if (castContext.getCastState() == CastState.CONNECTED) {
                    // if this player is still connecting, connected manual players are exited first,
                    // then the connected state is applied to this player
                    if (chromecast.getState() == PlayerCastState.CONNECTING) {
                        GlobalChromecastImpl.getInstance().exitConnectedManualPlayers();
                    }
                    // Applies the connected state directly instead of opening the dialog. If an
                    // AUTO player is neither connecting nor connected, the watcher calls
                    // chromecast.start(); otherwise it records CONNECTED and builds the session
                    // bridge.
                    castStateListener.onCastStateChanged(CastState.CONNECTED);
                    return;
                }
                // With no connected session the global dialog opens, and cancelling it reports
                // 'abort'. A failure after a route is chosen is reported by
                // SessionEventListener.onSessionStartFailed instead.
                GlobalChromecastImpl.getInstance().startSession(new Runnable() {
                    @Override
                    public void run() {
                        // dialog was cancelled by the user
                        javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartFailed('abort')");
                    }
                });
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stopSession(final boolean killSession) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // Because MANUAL removes the cast state listener before ending the session, this
                // bridge gets no NOT_CONNECTED callback from its own stop, and `state` keeps its
                // previous value.
                if (castStrategy == CastStrategy.MANUAL) {
                    ChromecastClientBridge.this.detachListeners();
                }
                // With killSession false, the framework ends the session without asking the
                // receiver to stop casting.
                sessionManager.endCurrentSession(killSession);
            }
        });
    }

    /**
     * Applies framework cast state changes to the local state, the session bridge and the script.
     * Its constructor is private, so this bridge creates its only instance.
     */
    public class CastStateWatcher implements CastStateListener {
        private CastStateWatcher() {
        }

        @Override
        public void onCastStateChanged(int state) {
            // For an AUTO player that is not yet connecting or connected, this only asks the
            // script to start and returns without recording the state. The state is applied by a
            // later call made while the player is CONNECTING or CONNECTED, such as the direct call
            // from startSession.
            if (state == CastState.CONNECTED && castStrategy == CastStrategy.AUTO
                && chromecast.getState() != PlayerCastState.CONNECTING
                && chromecast.getState() != PlayerCastState.CONNECTED) {
                chromecast.start();
                return;
            }
            // will not dispatch event on which there is no change
            if (ChromecastClientBridge.this.state == state) {
                return;
            }
            ChromecastClientBridge.this.state = state;
            // we also update the client session bridge if needed
            if (ChromecastClientBridge.this.state == CastState.CONNECTED) {
                // now we create a bridge for the new session
                ThreadUtils.runOrPostToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the framework's current session when the posted task runs and
                        // wraps it for the script.
                        ChromecastClientBridge.this.chromecastSessionBridge = new ChromecastSessionBridge(ChromecastClientBridge.this.sessionManager.getCurrentCastSession(), ChromecastClientBridge.this.javaScript, castStrategy);
                        ChromecastClientBridge.this.javaScript.execute(ChromecastClientBridge.CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartSucceeded()");
                        ChromecastClientBridge.this.javaScript.execute(ChromecastClientBridge.CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");
                    }
                });
            } else {
                // Any state other than CONNECTED, whether CONNECTING, NOT_CONNECTED or
                // NO_DEVICES_AVAILABLE, drops the session bridge.
                ChromecastClientBridge.this.chromecastSessionBridge = null;
                ChromecastClientBridge.this.javaScript.execute(ChromecastClientBridge.CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");
                if (isPlayerPaused) {
                    ChromecastClientBridge.this.javaScript.execute("player.pause()");
                }
            }
        }
    }

    /**
     * Only start failures are passed on to the script. Every other session event is ignored here,
     * because connection changes arrive through CastStateWatcher.
     */
    public class SessionEventListener implements SessionManagerListener {

        private SessionEventListener() {
        }

        @Override
        public void onSessionEnded(final Session session, int statusCode) {

        }

        @Override
        public void onSessionEnding(final Session session) {
        }

        @Override
        public void onSessionResumeFailed(final Session session, int statusCode) {
        }

        @Override
        public void onSessionResumed(final Session session, boolean wasSuspended) {

        }

        @Override
        public void onSessionResuming(final Session session, final String sessionId) {
        }

        @Override
        public void onSessionStartFailed(final Session session, final int statusCode) {
            // the status code string is inserted into the script without escaping
            final String statusCodeStr = CastStatusCodes.getStatusCodeString(statusCode);
            // The framework's status code text is passed to the script inside single quotes.
            ChromecastClientBridge.this.javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartFailed('" + statusCodeStr + "')");
        }

        @Override
        public void onSessionStarted(final Session session, final String sessionId) {
        }

        @Override
        public void onSessionStarting(final Session session) {
        }

        @Override
        public void onSessionSuspended(final Session session, int reason) {
        }
    }

    /**
     * Ends the cast session when the media router unselects a route, through the same stopSession
     * path the script uses.
     */
    public class MediaRouterCallback extends MediaRouter.Callback {
        private MediaRouterCallback() {
            super();
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            super.onRouteUnselected(router, route, reason);
            // reason 1 keeps the receiver running; reasons 0, 2 and 3 stop casting
            switch (reason) {
                // Both branches go through stopSession, so under MANUAL they also remove these
                // listeners; unlisted reason values are ignored.
                case 1:
                    stopSession(false);
                    break;
                case 0:
                case 2:
                case 3:
                    stopSession(true);
                    break;
                default:
                    break;
            }

        }
    }
}
