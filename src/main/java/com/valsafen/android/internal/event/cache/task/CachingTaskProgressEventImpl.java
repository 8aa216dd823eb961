/*
 * Progress event for a caching task, created through FACTORY from JSON event data. The factory
 * takes only the creation date from the data, through DateUtils.extractEventDate. The script
 * executor and caching task passed in are not stored, so the event holds just its type and date.
 */
package com.valsafen.android.internal.event.cache.task;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.task.CachingTaskProgressEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

/**
 * Implementation for {@link CachingTaskProgressEvent}
 */
public class CachingTaskProgressEventImpl extends AbstractCachingTaskEvent<CachingTaskProgressEvent> implements CachingTaskProgressEvent {

    public static final EventFactory<CachingTaskProgressEvent, CachingTask> FACTORY = new EventFactory<CachingTaskProgressEvent, CachingTask>() {
        @Override
        public CachingTaskProgressEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType eventType, JSONObject data, CachingTask cachingTask) {
            return new CachingTaskProgressEventImpl(eventType, DateUtils.extractEventDate(data));
        }
    };

    /**
     * Private: instances come only from FACTORY inside this class.
     */
    private CachingTaskProgressEventImpl(EventType<CachingTaskProgressEvent> eventType, Date creationDate) {
        super(eventType, creationDate);
    }
}
