/*
 * Builds the event fired when a task is added to a caching task list. If the list already tracks a
 * task matching the task JSON in the data, FACTORY reuses that task object. Otherwise it creates a
 * new task bound to the list and its player event dispatcher, so listeners get the list's own
 * object whenever one exists.
 */
package com.valsafen.android.internal.event.cache.tasklist;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.tasklist.AddTaskEvent;
import com.valsafen.android.internal.cache.CachingTaskImpl;
import com.valsafen.android.internal.cache.CachingTaskListImpl;
import com.valsafen.android.internal.cache.CachingTaskFactory;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

/**
 * AddTaskEventImpl Implements {@link AddTaskEvent}
 */
public class AddTaskEventImpl extends CachingTaskListEventBase<AddTaskEvent> implements AddTaskEvent {

    private AddTaskEventImpl(EventType<AddTaskEvent> eventType, Date creationDate, CachingTask task) {
        super(eventType, creationDate, task);
    }

    public static final EventFactory<AddTaskEvent, CachingTaskListImpl> FACTORY = new EventFactory<AddTaskEvent, CachingTaskListImpl>() {
        @Override
        public AddTaskEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<AddTaskEvent, CachingTaskListImpl> eventType, JSONObject data, CachingTaskListImpl taskList) {
            // findTask compares a throwaway task built from the data's "task" object against the
            // list. A null result means the list holds no matching task.
            CachingTaskImpl cachingTask = findTask(data, taskList);
            if(cachingTask == null) {
                // No match, so a real task is built from the same JSON and wired to the list's
                // event dispatcher and the list itself. This way the event still carries a task
                // object.
                cachingTask = CachingTaskFactory.createCachingTask(jsExecutor, getTaskJson(data),
                    taskList.getPlayerEventDispatcher(), taskList);
            }
            return new AddTaskEventImpl(eventType, DateUtils.extractEventDate(data), cachingTask);
        }
    };
}
