/*
 * JavaScript event dispatcher that turns listener registration and removal into JavaScript command
 * strings run through the executor. It exposes itself to JavaScript under a fixed name, so
 * listeners created there can call handleEvent back.
 */
package com.valsafen.android.internal.event;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.HashMap;
import java.util.Map;

public class JavaScriptEventDispatcher extends AbstractJavaScriptEventDispatcher {

    /**
     * Must match the object name used in the listener function built below, since that function
     * calls handleEvent through it.
     */
    private static final String INJECTED_JS_TO_JAVA_EVENT_DISPATCHER = "valsafenJsToJavaEventDispatcher";
    private final JavaScriptExecutor javaScript;

    private final Map<String, DispatcherListeners<? extends Event, EventListener>> eventListenersMap;
    private final Map<String, DispatcherListeners<? extends Event, EventProcessor>> eventProcessorsMap;

    @Override
    public void addJsEventListener(String jsDispatcherRef, SimpleEventType eventType) {
        String jsListenerFunction = buildJsListenerFunction(jsDispatcherRef, eventType);
        // The reference is passed twice: raw, as a JavaScript expression for the dispatcher
        // object, and quoted, as the key the listener is stored under.
        String quotedDispatcherRef = JavaScriptExecutor.toValidQuotedJsMapKey(jsDispatcherRef);
        String jsEventType = "'" + eventType + "'";
        final String cmd = "valsafenSdkUtils.addSdkEventListener("
                + jsEventType + ","
                + jsDispatcherRef + ","
                + quotedDispatcherRef + ","
                + jsListenerFunction + ","
                + "false)";
        this.javaScript.execute(cmd);
    }

    @NonNull
    private String buildJsListenerFunction(String jsDispatcherRef, SimpleEventType eventType) {
        // SimpleEventType's toString returns its name, so a type named onPlay becomes 'onPlay'
        // here.
        String jsEventType = "'" + eventType + "'";
        String quotedJsDispatcherRef = "\"" + jsDispatcherRef + "\"";

        String std_Listener = "function(event) {"
                + INJECTED_JS_TO_JAVA_EVENT_DISPATCHER
                + ".handleEvent("
                + quotedJsDispatcherRef + ", "
                + jsEventType + ", "
                + "AndroidSdkSerializer.jsonToString(event)"
                + ");}";
        // For reference player and a type onPlay using the standard processor, the result is
        // valsafenEventProcessors.combineEventFuncs( valsafenEventProcessors.std_processor,
        // function(event) {valsafenJsToJavaEventDispatcher.handleEvent("player", 'onPlay',
        // AndroidSdkSerializer.jsonToString(event));}, player).
        return "valsafenEventProcessors.combineEventFuncs( "
                + eventType.getJsEventProcessorFunc() + ", "
                + std_Listener + ", "
                + jsDispatcherRef
                + ")";
    }

    @Override
    public void removeJsEventListener(String jsDispatcherRef, EventType eventType) {
        String quotedDispatcherRef = JavaScriptExecutor.toValidQuotedJsMapKey(jsDispatcherRef);
        // Uses getName rather than toString; for SimpleEventType both give the same text.
        String jsEventType = "'" + eventType.getName() + "'";
        final String cmd = "valsafenSdkUtils.removeSdkEventListener("
                + jsEventType + ","
                + jsDispatcherRef + ","
                + quotedDispatcherRef + ");";
        this.javaScript.execute(cmd);
    }

    @Override
    public void removeAllJsEventListeners(String jsDispatcherRef) {
        String quotedDispatcherRef = JavaScriptExecutor.toValidQuotedJsMapKey(jsDispatcherRef);
        final String cmd = "valsafenSdkUtils.removeAllSdkEventListeners("
                + jsDispatcherRef + ","
                + quotedDispatcherRef + ");";
        this.javaScript.execute(cmd);
    }

    public JavaScriptEventDispatcher(JavaScriptExecutor javaScript) {
        super(javaScript);
        this.javaScript = javaScript;
        // Registers this instance with the executor under the injected name during construction,
        // before any listener command can be run.
        this.javaScript.addJavaScriptInterface(this, JavaScriptEventDispatcher.INJECTED_JS_TO_JAVA_EVENT_DISPATCHER);

        this.eventListenersMap = new HashMap<>();
        this.eventProcessorsMap = new HashMap<>();
    }

}
