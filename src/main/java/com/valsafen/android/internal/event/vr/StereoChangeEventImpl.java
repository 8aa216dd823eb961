/*
 * Builds stereo-change VR events. The shared FACTORY turns an event JSON payload into an instance
 * that carries only its event type and the date DateUtils extracts from that JSON; the JavaScript
 * executor and VR integration it receives go unused.
 */
package com.valsafen.android.internal.event.vr;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.vr.StereoChangeEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.vr.VrIntegration;

import java.util.Date;

import org.json.JSONObject;

public class StereoChangeEventImpl extends BaseVrEvent<StereoChangeEvent> implements StereoChangeEvent {

    /**
     * Name of the JavaScript processor function tied to this event type; nothing in this class
     * reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.vr_StereoChangeEvent_processor";

    public static final EventFactory<StereoChangeEvent, VrIntegration> FACTORY = new EventFactory<StereoChangeEvent, VrIntegration>() {
        @Override
        public StereoChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<StereoChangeEvent, VrIntegration> eventType, JSONObject json, VrIntegration context) {
            return new StereoChangeEventImpl(eventType, DateUtils.extractEventDate(json));
        }
    };

    /**
     * Private, so FACTORY is the only way to create instances.
     */
    private StereoChangeEventImpl(EventType<StereoChangeEvent> type, Date timestamp) {
        super(type, timestamp);
    }
}
