/*
 * Builds Yospace session-changed events. The shared FACTORY turns an event JSON payload into an
 * instance holding just its event type and the date DateUtils extracts from that JSON; the
 * JavaScript executor and Yospace integration it receives are ignored, so the event carries no
 * session details.
 */
package com.valsafen.android.internal.event.yospace;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.yospace.SessionChangedEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

import yospace.YospaceIntegration;

public class SessionChangedEventImpl extends BaseYospaceEvent<SessionChangedEvent> implements SessionChangedEvent {

    public static final EventFactory<SessionChangedEvent, YospaceIntegration> FACTORY = new EventFactory<SessionChangedEvent, YospaceIntegration>() {

        @Override
        public SessionChangedEvent createEvent(JavaScriptExecutor javaScriptExecutor,
                                               SimpleEventType<SessionChangedEvent, YospaceIntegration> eventType,
                                               JSONObject json, YospaceIntegration context) {
            // Only the timestamp is read from the JSON; other payload fields are dropped here.
            return new SessionChangedEventImpl(eventType, DateUtils.extractEventDate(json));
        }
    };

    /**
     * Private, so FACTORY is the only way to create instances.
     */
    private SessionChangedEventImpl(EventType<SessionChangedEvent> type, Date timestamp) {
        super(type, timestamp);
    }
}
