/*
 * Builds the event fired when a task is removed from a caching task list. Unlike the add event,
 * FACTORY never creates a task: it passes on whatever findTask returns. getTask is therefore null
 * when the list holds no task matching the data's "task" object.
 */
package com.valsafen.android.internal.event.cache.tasklist;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.tasklist.RemoveTaskEvent;
import com.valsafen.android.internal.cache.CachingTaskListImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

/**
 * RemoveTaskEventImpl Implements {@link RemoveTaskEvent}
 */
public class RemoveTaskEventImpl extends CachingTaskListEventBase<RemoveTaskEvent> implements RemoveTaskEvent {

    private RemoveTaskEventImpl(EventType<RemoveTaskEvent> eventType, Date creationDate, CachingTask task) {
        super(eventType, creationDate, task);
    }

    public static final EventFactory<RemoveTaskEvent, CachingTaskListImpl> FACTORY = new EventFactory<RemoveTaskEvent, CachingTaskListImpl>() {
        @Override
        public RemoveTaskEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<RemoveTaskEvent, CachingTaskListImpl> eventType, JSONObject data, CachingTaskListImpl cache2) {
            // The date and the task both come from the same data object. The list argument is used
            // only for the match lookup.
            return new RemoveTaskEventImpl(eventType, DateUtils.extractEventDate(data), findTask(data, cache2));
        }
    };
}
