/*
 * Shared base for task list events, holding the task that the event refers to. Its static helpers
 * take the "task" object out of event JSON and look up the list's matching task. Subclass
 * factories use them to resolve the task before construction.
 */
package com.valsafen.android.internal.event.cache.tasklist;

import androidx.annotation.Nullable;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.tasklist.CachingTaskListEvent;
import com.valsafen.android.internal.cache.CachingTaskFactory;
import com.valsafen.android.internal.cache.CachingTaskImpl;
import com.valsafen.android.internal.cache.CachingTaskListImpl;
import com.valsafen.android.internal.event.BasicEvent;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

/**
 * CachingTaskListEventBase is the base class for the {@link AddTaskEvent} and {@link RemoveTaskEvent} classes.
 */
public abstract class CachingTaskListEventBase<E extends CachingTaskListEvent<E>> extends BasicEvent<E> implements CachingTaskListEvent<E> {

    /**
     * Processor reference shared by the add and remove task list events.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.cachingtasklist_Event_processor";

    private final CachingTask task;

    /**
     * Lookup is by matching, not by identity. A dummy task is built from the JSON, and the list
     * returns its own task that matches it, or null when none does, as the null check in
     * AddTaskEventImpl expects.
     */
    public static CachingTaskImpl findTask(JSONObject data, CachingTaskListImpl cache){
        JSONObject cachingTaskJson = getTaskJson(data);
        CachingTaskImpl dummyTask = CachingTaskFactory.createDummyCachingTask(cachingTaskJson);
        return cache.getMatchingTask(dummyTask);
    }

    /**
     * Each call wraps the data again, so a factory that calls both findTask and getTaskJson reads
     * the "task" object twice.
     */
    public static JSONObject getTaskJson(JSONObject data){
        JsonObjectWrapper wrapper = new JsonObjectWrapper(data);
        return wrapper.getJSONObject("task");
    }

    public CachingTaskListEventBase(EventType<E> eventType, Date creationDate, CachingTask task) {
        super(eventType, creationDate);
        this.task = task;
    }

    /**
     * Nullable because a factory may pass the unmatched result of findTask straight through.
     */
    @Override
    @Nullable
    public CachingTask getTask() {
        return task;
    }
}
