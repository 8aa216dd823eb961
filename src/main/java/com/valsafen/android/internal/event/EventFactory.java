/*
 * Builds a typed event from the JSON sent by JavaScript, given the executor, the event type and
 * the dispatcher it belongs to.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

public interface EventFactory<E extends Event, D extends EventDispatcher> {

    E createEvent(JavaScriptExecutor javaScript, SimpleEventType<E, D> type, JSONObject jsonObject, D dispatcher);

}
