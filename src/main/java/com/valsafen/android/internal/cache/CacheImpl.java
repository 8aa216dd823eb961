/*
 * Native side of the JavaScript cache object. Commands go out as JavaScript strings, and state
 * comes back as cache events on the shared dispatcher. The constructor builds the task list,
 * exposes this object to JavaScript under a mirror name, and subscribes to state-change events,
 * which update status (it starts as UNINITIALISED). createTask sends a create call carrying a
 * locally numbered id and returns a native task at once, without waiting for JavaScript. Listener
 * methods delegate to the dispatcher with this object as the target.
 */
package com.valsafen.android.internal.cache;

import android.content.Context;

import java.util.Locale;

import androidx.annotation.NonNull;

import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.cache.CacheStatus;
import com.valsafen.android.api.cache.CachingParameters;
import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.cache.CachingTaskList;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.CacheEvent;
import com.valsafen.android.api.event.cache.CacheEventTypes;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

public class CacheImpl implements Cache, InternalEventDispatcher<CacheEvent> {

    private static final String VALSAFEN_CACHE_JS = "ValsaFen.cache";
    private final JavaScriptExecutor javaScript;

    private final JavaScriptEventDispatcher playerEventDispatcher;
    private final CachingTaskListImpl tasks;
    private CacheStatus status = CacheStatus.UNINITIALISED;

    /**
     * Static, so ids keep increasing across every CacheImpl instance; the first task gets 1.
     */
    private static int taskIdCounter = 1;

    /**
     * Builds a JavaScript object literal in which amount is always present in single quotes, and
     * expirationDate and bandwidth appear only when non-null. For example, amount 50% with
     * bandwidth 500000 and no date gives {amount:'50%', bandwidth:500000}.
     */
    @NonNull
    private static String serializeParameters(@NonNull CachingParameters parameters) {
        String expirationDate = parameters.getExpirationDate() != null
                ? ", expirationDate:" + DateUtils.stringifyDate(parameters.getExpirationDate())
                : "";
        String bandwidth = parameters.getBandwidth() != null
                ? ", bandwidth:" + parameters.getBandwidth().toString()
                : "";
        return "{amount:'" + parameters.getAmount() + "'" + expirationDate + bandwidth + "}";
    }

    public CacheImpl(Context context, JavaScriptExecutor javaScript, JavaScriptEventDispatcher playerEventDispatcher) {
        this.javaScript = javaScript;
        this.playerEventDispatcher = playerEventDispatcher;
        this.tasks = new CachingTaskListImpl(context, playerEventDispatcher, VALSAFEN_CACHE_JS, javaScript);
        this.javaScript.addJavaScriptInterface(this, "valsafenNativeCacheMirror");
        addCacheStateListener();
    }

    private void addCacheStateListener() {
        EventProcessor cacheStateChangeProcessor = new EventProcessor() {
            @Override
            public void handle(Event event, JsonObjectWrapper messageObject) {
                // Upper-casing uses Locale.ROOT so the result does not depend on the device
                // locale; a status name that matches no CacheStatus constant makes valueOf throw.
                JsonObjectWrapper liteData = new JsonObjectWrapper(messageObject.getJSONObject("liteData"));
                status = CacheStatus.valueOf(liteData.getString("status").toUpperCase(Locale.ROOT));
            }
        };
        this.playerEventDispatcher.addEventProcessor(this, CacheEventTypes.CACHE_STATE_CHANGE, cacheStateChangeProcessor);
    }

    @Override
    public <T extends CacheEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public CachingTask createTask(@NonNull SourceDescription source, @NonNull CachingParameters parameters) {
        // A null argument is replaced by the builder's defaults, despite the NonNull annotation.
        CachingParameters cachingParameters = parameters != null ? parameters : new CachingParameters.Builder().build();
        // The id goes to JavaScript as the third argument and is also used as the native task's
        // string id, which ties the two sides together.
        final int dummyTaskId = taskIdCounter++;
        String js = "valsafenCacheUtils.createCachingTask(" +
                GsonHelper.toJson(source) +
                "," +
                serializeParameters(cachingParameters) +
                "," +
                dummyTaskId +
                ")";
        // The script is sent before the native task is created and added, and the task is returned
        // without waiting for any reply.
        javaScript.execute(js);

        CachingTaskImpl task = new CachingTaskImpl(playerEventDispatcher, javaScript, source, cachingParameters, tasks, String.valueOf(dummyTaskId));
        tasks.add(task);
        return task;
    }

    @Override
    public String getJsRef() {
        return VALSAFEN_CACHE_JS;
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    @NonNull
    public CacheStatus getStatus() {
        return this.status;
    }

    @Override
    @NonNull
    public CachingTaskList getTasks() {
        return this.tasks;
    }

    @Override
    public <T extends CacheEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }
}
