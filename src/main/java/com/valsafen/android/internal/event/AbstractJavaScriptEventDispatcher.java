/*
 * Routes events coming from JavaScript to Java listeners and processors, keyed by each
 * dispatcher's JavaScript reference string. Adding a handler stores it in one of two maps. When it
 * is the first handler of either kind for that reference and event type, the subclass is asked to
 * register a JavaScript listener; removing the last handler of both kinds asks it to unregister.
 * Calls arriving on the JavaScript interface are posted through ThreadUtils, and the lookup, event
 * building and notification run in that posted task. For each event, processors are notified
 * before listeners.
 */
package com.valsafen.android.internal.event;

import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ThreadUtils;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract public class AbstractJavaScriptEventDispatcher {

    protected final JavaScriptExecutor javaScript;

    /**
     * Both maps are keyed by the JavaScript dispatcher reference; each value groups that
     * dispatcher's handlers by event type.
     */
    protected final Map<String, DispatcherListeners<? extends Event, EventListener>> eventListenersMap;
    protected final Map<String, DispatcherListeners<? extends Event, EventProcessor>> eventProcessorsMap;

    /**
     * Called from JavaScript when an event of the given type is dispatched.
     *
     * @param jsDispatcherRef A reference to the JavaScript dispatcher instance for which the given event is dispatched.
     * @param eventName       The name of the dispatched event.
     * @param json            The JSON describing the event.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void handleEvent(final String jsDispatcherRef, final String eventName, final String json) {
        // The work is posted rather than run inline, so the map lookups and handler calls happen
        // on the thread postToMainThread targets, not on the thread of the JavaScript interface
        // call.
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // The processors map is searched first, so a name registered in both maps resolves
                // through the processor holder. That holder's type and dispatcher are then used to
                // build the event.
                DispatcherListeners dispatcherListeners = findListenerHolder(jsDispatcherRef, eventName);
                if (dispatcherListeners == null) {
                    // No listener or processor is registered for this event anymore.
                    return;
                }
                // Assumes every registered type is a SimpleEventType, because only that class
                // carries the factory used to build the event.
                SimpleEventType simpleEventType = (SimpleEventType) dispatcherListeners.getType(eventName);
                // Returns null for the JSON text "undefined", which the following handleEvent call
                // then drops.
                Event event = buildEvent(simpleEventType, dispatcherListeners.getDispatcher(), json);
                handleEvent(jsDispatcherRef, event, json);
            }
        });
    }

    public abstract void addJsEventListener(String jsDispatcherRef, SimpleEventType eventType);

    private <E extends Event, D extends InternalEventDispatcher<? super E>, EH extends EventHandlerInterface<? extends Event>> void addListenerEntry(D eventDispatcher, EventType<E> eventType, EH eventHandler, Map<String, DispatcherListeners<? extends Event, EH>> eventHandlerMap) {
        String jsDispatcherRef = eventDispatcher.getJsRef();

        // Creates the per-reference holder lazily, on the first handler added for that dispatcher.
        if (eventHandlerMap.get(jsDispatcherRef) == null) {
            final DispatcherListeners<E, EH> tDispatcherListeners = new DispatcherListeners<>(eventDispatcher);
            eventHandlerMap.put(jsDispatcherRef, tDispatcherListeners);
        }

        final DispatcherListeners<E, EH> dispatcherListeners = (DispatcherListeners<E, EH>) eventHandlerMap.get(jsDispatcherRef);
        // Checked before adding, so the JavaScript listener is registered once per reference and
        // type. The first listener or processor for a type on reference X triggers
        // addJsEventListener; a second one of either kind does not.
        if (isEventUnused(eventDispatcher, eventType)) {
            addJsEventListener(jsDispatcherRef, (SimpleEventType) eventType);
        }
        dispatcherListeners.addListener(eventType, eventHandler);
    }

    public <E extends Event, D extends InternalEventDispatcher<? super E>> void addEventListener(D eventDispatcher, EventType<E> eventType, EventListener<? super E> listener) {
        addListenerEntry(eventDispatcher, eventType, listener, eventListenersMap);
    }

    public <E extends Event, D extends InternalEventDispatcher<? super E>> void addEventProcessor(D eventDispatcher, EventType<E> eventType, EventProcessor eventProcessor) {
        addListenerEntry(eventDispatcher, eventType, eventProcessor, eventProcessorsMap);
    }

    /**
     * Can also be called directly with an already built event; a null event is dropped. Each
     * handler list is a copy, so handlers that add or remove handlers while being notified don't
     * change the current round.
     */
    public void handleEvent(String jsDispatcherRef, Event event, @Nullable String json) {
        if (event == null) {
            return;
        }
        // 1) Let the event processors have a first go
        DispatcherListeners dispatcherProcessors = this.eventProcessorsMap.get(jsDispatcherRef);
        if (dispatcherProcessors != null) {
            notifyProcessors(event, dispatcherProcessors.getListenersCopy(event.getType()), json);
        }

        // 2) Now expect that event listeners are notified
        DispatcherListeners dispatcherListeners = this.eventListenersMap.get(jsDispatcherRef);
        if (dispatcherListeners != null) {
            notifyListeners(event, dispatcherListeners.getListenersCopy(event.getType()));
        }
    }

    public abstract void removeJsEventListener(String jsDispatcherRef, EventType eventType);

    /**
     * Drops this dispatcher's entries from both maps, then clears all of its JavaScript listeners
     * in one call rather than type by type.
     */
    public void removeAllEventListeners(InternalEventDispatcher<? extends Event> eventDispatcher) {
        String jsDispatcherRef = eventDispatcher.getJsRef();
        this.eventListenersMap.remove(jsDispatcherRef);
        this.eventProcessorsMap.remove(jsDispatcherRef);
        removeAllJsEventListeners(jsDispatcherRef);
    }

    /**
     * Remove all JavaScript event listeners for the given JavaScript dispatcher reference.
     *
     * @param jsDispatcherRef The given JavaScript dispatcher reference.
     */
    public abstract void removeAllJsEventListeners(String jsDispatcherRef);

    public void removeAllEventListeners() {
        // Iterates an array copy of the keys so entries can be removed inside the loop. A
        // reference present in both maps gets removeAllJsEventListeners called once for each map.
        for (String jsDispatcherRef : this.eventListenersMap.keySet().toArray(new String[0])) {
            this.eventListenersMap.remove(jsDispatcherRef);
            removeAllJsEventListeners(jsDispatcherRef);
        }
        for (String jsDispatcherRef : this.eventProcessorsMap.keySet().toArray(new String[0])) {
            this.eventProcessorsMap.remove(jsDispatcherRef);
            removeAllJsEventListeners(jsDispatcherRef);
        }
    }

    public <E extends Event, D extends InternalEventDispatcher<? super E>> void removeEventProcessor(D eventDispatcher, EventType<E> eventType, EventProcessor processor) {
        String jsDispatcherRef = eventDispatcher.getJsRef();
        DispatcherListeners<E, EventListener<? super E>> dispatcherListeners = (DispatcherListeners) this.eventListenersMap.get(eventDispatcher.getJsRef());
        DispatcherListeners<E, EventProcessor> dispatcherProcessors = (DispatcherListeners<E, EventProcessor>) this.eventProcessorsMap.get(eventDispatcher.getJsRef());

        // Nothing happens unless processors exist for the type. The JavaScript listener is removed
        // only when neither listeners nor processors remain for it. If the given processor was not
        // registered, the list stays non-empty and nothing is unregistered.
        if (dispatcherProcessors != null && dispatcherProcessors.hasListeners(eventType)) {
            dispatcherProcessors.removeListener(eventType, processor);
            // If JS event processor/listener not being used anymore, remove it from JS!
            if ((dispatcherListeners == null || !dispatcherListeners.hasListeners(eventType)) && !dispatcherProcessors.hasListeners(eventType)) {
                removeJsEventListener(jsDispatcherRef, eventType);
            }
        }
    }

    public <E extends Event, D extends InternalEventDispatcher<? super E>> void removeEventListener(D eventDispatcher, EventType<E> eventType, EventListener<? super E> listener) {
        String jsDispatcherRef = eventDispatcher.getJsRef();

        DispatcherListeners<E, EventListener<? super E>> dispatcherListeners = (DispatcherListeners) this.eventListenersMap.get(eventDispatcher.getJsRef());
        DispatcherListeners<E, EventProcessor<? super E>> dispatcherProcessors = (DispatcherListeners) this.eventProcessorsMap.get(eventDispatcher.getJsRef());

        // Mirrors removeEventProcessor: the JavaScript listener stays while any processor for the
        // type remains.
        if (dispatcherListeners != null && dispatcherListeners.hasListeners(eventType)) {
            dispatcherListeners.removeListener(eventType, listener);
            // If JS event processor/listener not being used anymore, remove it from JS!
            if (!dispatcherListeners.hasListeners(eventType) && (dispatcherProcessors == null || !dispatcherProcessors.hasListeners(eventType))) {
                removeJsEventListener(jsDispatcherRef, eventType);
            }
        }
    }

    private <E extends Event, D extends InternalEventDispatcher<? super E>> boolean isEventUnused(D eventDispatcher, EventType<E> eventType) {
        DispatcherListeners<E, EventListener> listenersMap = (DispatcherListeners<E, EventListener>) this.eventListenersMap.get(eventDispatcher.getJsRef());
        DispatcherListeners<E, EventProcessor> processorsMap = (DispatcherListeners<E, EventProcessor>) this.eventProcessorsMap.get(eventDispatcher.getJsRef());

        // True when neither map has a non-empty handler list for the type under this dispatcher's
        // reference; a missing holder counts as unused.
        return (listenersMap == null || !listenersMap.hasListeners(eventType))
                && (processorsMap == null || !processorsMap.hasListeners(eventType));
    }

    private Event buildEvent(SimpleEventType simpleEventType, InternalEventDispatcher<?> eventDispatcher, String json) {
        if ("undefined".equals(json)) {
            return null;
        } else {
            return simpleEventType.getEventFactory().createEvent(this.javaScript, simpleEventType, new JsonObjectWrapper(json).getInternalJSONObject(), eventDispatcher);
        }
    }

    /**
     * Returns the holder whose registered types include one named eventName, trying processors
     * before listeners, or null. A type stays findable after its last handler is removed, because
     * removal empties the list but keeps the key.
     */
    public DispatcherListeners findListenerHolder(String jsDispatcherRef, String eventName) {
        DispatcherListeners dispatcherProcessors = eventProcessorsMap.get(jsDispatcherRef);
        if (dispatcherProcessors != null) {
            EventType type = dispatcherProcessors.getType(eventName);
            if (type != null) {
                return dispatcherProcessors;
            }
        }

        DispatcherListeners dispatcherListeners = eventListenersMap.get(jsDispatcherRef);
        if (dispatcherListeners != null) {
            EventType type = dispatcherListeners.getType(eventName);
            if (type != null) {
                return dispatcherListeners;
            }

        }
        return null;
    }

    private <E extends Event> void notifyListeners(E event, List<EventListener<? super E>> eventListeners) {
        if (eventListeners == null) {
            return;
        }

        for (EventListener<? super E> eventListener : eventListeners) {
            eventListener.handleEvent(event);
        }
    }

    private <E extends Event> void notifyProcessors(E event, List<EventProcessor<? super E>> eventProcessors, String json) {
        if (eventProcessors == null) {
            return;
        }

        for (EventProcessor<? super E> eventProcessor : eventProcessors) {
            // Each processor gets its own wrapper around the same JSON text.
            eventProcessor.handle(event, new JsonObjectWrapper(json));
        }
    }

    /**
     * The executor is kept because buildEvent passes it to each event factory.
     */
    public AbstractJavaScriptEventDispatcher(JavaScriptExecutor javaScript) {
        this.javaScript = javaScript;

        this.eventListenersMap = new HashMap<>();
        this.eventProcessorsMap = new HashMap<>();
    }

}
