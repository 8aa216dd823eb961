/*
 * Gives Java callers control of the player's chromecast script object: join, leave, start and stop
 * each send one fixed script statement, and nothing changes here until the script reports back.
 * The reports arrive as ERROR and STATECHANGE events on the shared player event dispatcher, where
 * two processors cache the latest error and cast state, and getState, isCasting and getError
 * return those cached values. The constructor also builds a ChromecastClientBridge, which owns the
 * cast framework side, and onPause, onResume, exit and onDestroy are forwarded to it. The
 * processors are attached once in the constructor and removed in onDestroy.
 */
package com.valsafen.android.internal.cast.chromecast;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.CastError;
import com.valsafen.android.api.cast.chromecast.Chromecast;
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.CastErrorEvent;
import com.valsafen.android.api.event.chromecast.CastStateChangeEvent;
import com.valsafen.android.api.event.chromecast.ChromecastEvent;
import com.valsafen.android.api.event.chromecast.ChromecastEventTypes;
import com.valsafen.android.internal.cast.chromecast.bridge.ChromecastClientBridge;
import com.valsafen.android.internal.cast.chromecast.bridge.ChromecastSessionBridge;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

public class ChromecastImpl implements Chromecast, InternalEventDispatcher<ChromecastEvent> {

    /**
     * Script path of the player-side object; every command string below is built by appending to
     * it, and getJsRef returns it unchanged.
     */
    private static final String CHROMECAST_JS_OBJECT = "player.cast.chromecast";

    public static final String CHROMECAST_JOIN = CHROMECAST_JS_OBJECT + ".join()";

    public static final String CHROMECAST_LEAVE = CHROMECAST_JS_OBJECT + ".leave()";

    /**
     * Unlike the other commands this one ends in an assignment, so a script expression has to be
     * appended to make a complete statement.
     */
    public static final String CHROMECAST_SET_SOURCE = CHROMECAST_JS_OBJECT + ".source = ";

    public static final String CHROMECAST_START = CHROMECAST_JS_OBJECT + ".start()";

    public static final String CHROMECAST_STOP = CHROMECAST_JS_OBJECT + ".stop()";

    public static final String CHROMECAST_TAG = "Chromecast";

    @Nullable
    private ChromecastConnectionCallback chromecastConnectionCallback;
    @NonNull
    private final JavaScriptExecutor javaScript;
    /**
     * Starts as UNAVAILABLE and changes only when a STATECHANGE event is processed, so it can lag
     * behind the live cast framework state.
     */
    private PlayerCastState lastPlayerCastState = PlayerCastState.UNAVAILABLE;
    private final AbstractJavaScriptEventDispatcher playerEventDispatcher;
    /**
     * Stays null until the first ERROR event, and after that it holds the most recent error.
     */
    private CastError lastError;

    private final EventProcessor<CastErrorEvent> errorProcessor;
    private final EventProcessor<CastStateChangeEvent> stateChangeProcessor;
    private final ChromecastClientBridge clientBridge;

    /**
     * The flag guard means repeated calls register each processor only once.
     */
    private void attachProcessors() {
        if (!this.areProcessorsAttached) {
            this.playerEventDispatcher.addEventProcessor(this, ChromecastEventTypes.ERROR, this.errorProcessor);
            this.playerEventDispatcher.addEventProcessor(this, ChromecastEventTypes.STATECHANGE, this.stateChangeProcessor);
            this.areProcessorsAttached = true;
        }
    }

    /**
     * Declared below the method, but field initializers run before the constructor body, so
     * attachProcessors in the constructor sees false.
     */
    private boolean areProcessorsAttached = false;

    /**
     * Must run on the main thread, because the ChromecastClientBridge constructor asserts it.
     */
    public ChromecastImpl(@NonNull JavaScriptExecutor javaScript, AbstractJavaScriptEventDispatcher playerEventDispatcher, Context context, CastStrategy castStrategy) {
        this.javaScript = javaScript;
        this.playerEventDispatcher = playerEventDispatcher;
        this.clientBridge = new ChromecastClientBridge(this, context, javaScript, castStrategy);
        this.errorProcessor = new EventProcessor<CastErrorEvent>() {
            @Override
            public void handle(CastErrorEvent event, JsonObjectWrapper json) {
                lastError = event.getError();
            }
        };
        this.stateChangeProcessor = new EventProcessor<CastStateChangeEvent>() {
            @Override
            public void handle(CastStateChangeEvent event, JsonObjectWrapper json) {
                lastPlayerCastState = event.getState();
            }
        };
        this.attachProcessors();
    }

    private void detachProcessors() {
        if (this.areProcessorsAttached) {
            this.playerEventDispatcher.removeEventProcessor(this, ChromecastEventTypes.ERROR, this.errorProcessor);
            this.playerEventDispatcher.removeEventProcessor(this, ChromecastEventTypes.STATECHANGE, this.stateChangeProcessor);
            this.areProcessorsAttached = false;
        }
    }

    @Override
    public <T extends ChromecastEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        this.playerEventDispatcher.addEventListener(this, type, listener);
    }

    /**
     * Resets only the bridge's local state to not connected and tells the script; the framework
     * session is left running.
     */
    public void exit() {
        clientBridge.exit();
    }

    public ChromecastConnectionCallback getChromecastConnectionCallback() {
        return chromecastConnectionCallback;
    }

    @Override
    @Nullable
    public CastError getError() {
        return lastError;
    }

    @Override
    public String getJsRef() {
        return CHROMECAST_JS_OBJECT;
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return this.playerEventDispatcher;
    }

    @Override
    @Nullable
    public String getReceiverName() {
        // Null whenever the bridge holds no session, which is whenever its cast state is not
        // CONNECTED.
        ChromecastSessionBridge currentSession = this.clientBridge.getCurrentSession();
        return currentSession != null ? currentSession.getReceiverName() : null;
    }

    @Override
    public PlayerCastState getState() {
        return lastPlayerCastState;
    }

    @Override
    public boolean isCasting() {
        // Only CONNECTED counts, so a player that is still CONNECTING returns false.
        return lastPlayerCastState == PlayerCastState.CONNECTED;
    }

    @Override
    public void join() {
        // Fire-and-forget: the resulting state arrives later as a STATECHANGE event, so getState
        // right after this still returns the old value.
        this.javaScript.execute(CHROMECAST_JOIN);
    }

    @Override
    public void leave() {
        this.javaScript.execute(CHROMECAST_LEAVE);
    }

    /**
     * The bridge posts its listener removal to the main thread, while the event processors here
     * are removed at once.
     */
    public void onDestroy() {
        this.clientBridge.destroy();
        this.detachProcessors();
    }

    public void onPause() {
        this.clientBridge.onPause();
    }

    public void onResume() {
        this.clientBridge.onResume();
    }

    @Override
    public <T extends ChromecastEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        this.playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public void setConnectionCallback(ChromecastConnectionCallback chromecastConnectionCallback) {
        // The bridge's onJoin, onLeave, onStart and onStop read this callback. When it is null
        // they skip parsing and send a null source back to the script.
        this.chromecastConnectionCallback = chromecastConnectionCallback;
    }

    @Override
    public void start() {
        this.javaScript.execute(CHROMECAST_START);
    }

    @Override
    public void stop() {
        this.javaScript.execute(CHROMECAST_STOP);
    }
}
