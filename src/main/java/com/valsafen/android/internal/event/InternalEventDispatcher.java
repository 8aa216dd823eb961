/*
 * Event dispatcher that exposes the JavaScript event dispatcher it routes through and its own
 * JavaScript reference string.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;

public interface InternalEventDispatcher<E extends Event> extends EventDispatcher<E> {

    AbstractJavaScriptEventDispatcher getPlayerEventDispatcher();

    String getJsRef();

}
