/*
 * Connects Yospace sessions to the player's events. The constructor builds the source preprocessor
 * with this object as its session callback. Each finished session set-up creates a SESSIONCHANGED
 * event with an empty JSON payload and this object as its source, and hands it to the shared
 * player dispatcher. Listener registration is delegated to that same dispatcher with this object
 * as the owner, and `stop` ends the session through the preprocessor.
 */
package yospace;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.yospace.SessionChangedEvent;
import com.valsafen.android.api.event.yospace.YospaceEvent;
import com.valsafen.android.api.event.yospace.YospaceEventTypes;
import com.valsafen.android.api.yospace.Yospace;
import com.valsafen.android.internal.ads.yospace.YoSpaceSourcePreProcessor;
import com.valsafen.android.internal.ads.yospace.session.YoSpaceSessionCallback;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.yospace.SessionChangedEventImpl;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.yospace.android.hls.analytic.Session;

import org.json.JSONObject;

/**
 * The Yospace integration of a player: its source preprocessor sets up a Yospace session for a
 * source with a Yospace SSAI description, and every finished set-up raises SESSIONCHANGED.
 */
public class YospaceIntegration implements Yospace, InternalEventDispatcher<YospaceEvent>, YoSpaceSessionCallback {

    /**
     * The reference under which events are dispatched and which `getJsRef` returns.
     */
    private static final String JS_REF = "player.yospace";

    private final JavaScriptExecutor javaScript;
    private final AbstractJavaScriptEventDispatcher playerEventDispatcher;
    private final YoSpaceSourcePreProcessor sourcePreProcessor;

    public YospaceIntegration(WebViewPlayer player, JavaScriptExecutor javaScript, AbstractJavaScriptEventDispatcher playerEventDispatcher) {
        this.javaScript = javaScript;
        this.playerEventDispatcher = playerEventDispatcher;
        // Passing `this` makes `onSessionInitDone` the callback for sessions the preprocessor sets
        // up.
        this.sourcePreProcessor = new YoSpaceSourcePreProcessor(player, javaScript, this);
    }

    @Override
    public void onSessionInitDone(Session.State state) {
        // Any session state, success or not, produces the same event with an empty JSON payload.
        SessionChangedEvent event = SessionChangedEventImpl.FACTORY.createEvent(javaScript,
                (SimpleEventType<SessionChangedEvent, YospaceIntegration>) YospaceEventTypes.SESSIONCHANGED, new JSONObject(), this);
        playerEventDispatcher.handleEvent(JS_REF, event, null);
    }

    /**
     * Ends the Yospace session of the current source.
     */
    public void stop() {
        sourcePreProcessor.destroySession();
    }

    @Override
    public <T extends YospaceEvent> void addEventListener(EventType<T> eventType, EventListener<? super T> listener) {
        // Registers the listener with the shared player dispatcher, keyed by this integration, so
        // it receives events dispatched from `onSessionInitDone`.
        playerEventDispatcher.addEventListener(this, eventType, listener);
    }

    @Override
    public <T extends YospaceEvent> void removeEventListener(EventType<T> eventType, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, eventType, listener);
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public String getJsRef() {
        return JS_REF;
    }
}
