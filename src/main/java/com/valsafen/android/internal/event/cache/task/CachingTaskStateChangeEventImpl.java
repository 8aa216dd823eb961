/*
 * State change event for a caching task, created through FACTORY from JSON event data. The factory
 * reads only the creation date, through DateUtils.extractEventDate. It does not keep the script
 * executor or the caching task it receives, so no new state is carried on the event itself.
 */
package com.valsafen.android.internal.event.cache.task;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.task.CachingTaskStateChangeEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

/**
 * Implementation for {@link CachingTaskStateChangeEvent}
 */
public class CachingTaskStateChangeEventImpl extends AbstractCachingTaskEvent<CachingTaskStateChangeEvent> implements CachingTaskStateChangeEvent {

    public static final EventFactory<CachingTaskStateChangeEvent, CachingTask> FACTORY = new EventFactory<CachingTaskStateChangeEvent, CachingTask>() {
        @Override
        public CachingTaskStateChangeEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType eventType, JSONObject data, CachingTask cachingTask) {
            return new CachingTaskStateChangeEventImpl(eventType, DateUtils.extractEventDate(data));
        }
    };

    /**
     * Private: instances come only from FACTORY inside this class.
     */
    private CachingTaskStateChangeEventImpl(EventType<CachingTaskStateChangeEvent> eventType, Date creationDate) {
        super(eventType, creationDate);
    }
}
