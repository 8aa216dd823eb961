/*
 * Builds state-change VR events. The shared FACTORY turns an event JSON payload into an instance
 * that carries only its event type and the date DateUtils extracts from that JSON; the JavaScript
 * executor and VR integration it receives go unused.
 */
package com.valsafen.android.internal.event.vr;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.vr.StateChangeEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.vr.VrIntegration;

import java.util.Date;

import org.json.JSONObject;

public class StateChangeEventImpl extends BaseVrEvent<StateChangeEvent> implements StateChangeEvent {

    /**
     * Name of the JavaScript processor function tied to this event type; nothing in this class
     * reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.vr_StateChangeEvent_processor";

    public static final EventFactory<StateChangeEvent, VrIntegration> FACTORY = new EventFactory<StateChangeEvent, VrIntegration>() {
        @Override
        public StateChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<StateChangeEvent, VrIntegration> eventType, JSONObject json, VrIntegration context) {
            return new StateChangeEventImpl(eventType, DateUtils.extractEventDate(json));
        }
    };

    /**
     * Private, so FACTORY is the only way to create instances.
     */
    private StateChangeEventImpl(EventType<StateChangeEvent> type, Date timestamp) {
        super(type, timestamp);
    }
}
