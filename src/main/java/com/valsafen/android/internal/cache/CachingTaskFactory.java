/*
 * Builds native caching tasks from JSON messages. createCachingTask reads the message twice: Gson
 * maps the whole message onto CachingTaskData, then the source and parameters sub-objects are
 * parsed on their own. These are combined with the executor, dispatcher and task list into a
 * connected task. createDummyCachingTask uses only the task data.
 */
package com.valsafen.android.internal.cache;

import com.google.gson.Gson;
import com.valsafen.android.api.cache.CachingParameters;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.source.SourceDescriptionParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import org.json.JSONObject;

public class CachingTaskFactory {

    public static CachingTaskImpl createCachingTask(
            JavaScriptExecutor javaScript,
            JSONObject messageObject,
            AbstractJavaScriptEventDispatcher playerEventDispatcher,
            CachingTaskListImpl tasks) {
        CachingTaskData taskData = parseTaskData(messageObject);
        return buildCachingTask(javaScript, messageObject, playerEventDispatcher, tasks, taskData);
    }

    public static CachingTaskData parseTaskData(JSONObject messageObject) {
        // Round-trips through the message text so that Gson can fill CachingTaskData fields
        // matched by name.
        return new Gson().fromJson(messageObject.toString(), CachingTaskData.class);
    }

    /**
     * Built from task data alone, with no executor, dispatcher, source, parameters or list.
     */
    public static CachingTaskImpl createDummyCachingTask(JSONObject messageObject) {
        CachingTaskData taskData = parseTaskData(messageObject);
        return new CachingTaskImpl(taskData);
    }

    private static CachingTaskImpl buildCachingTask(
            JavaScriptExecutor javaScript,
            JSONObject messageObject,
            AbstractJavaScriptEventDispatcher playerEventDispatcher,
            CachingTaskListImpl tasks,
            CachingTaskData taskData) {
        JsonObjectWrapper json = new JsonObjectWrapper(messageObject);
        // Source and parameters come from the nested source and parameters objects, separately
        // from the Gson-parsed task data.
        SourceDescription source = SourceDescriptionParser.createSourceDescription(json.getJSONObject("source"));
        CachingParameters parameters = CachingParametersParser.fromJson(json.getJSONObject("parameters"));

        return new CachingTaskImpl(
                playerEventDispatcher,
                javaScript,
                source,
                parameters,
                tasks,
                taskData);
    }
}
