/*
 * Represents one caching task on the Java side, mirroring a JavaScript task object reached through
 * getJsRef. Instances built with a dispatcher register one processor for both state-change and
 * progress events. That processor pulls the task JSON out of each event and overwrites the local
 * status, sizes, durations and cached ranges through applyTaskData. Start and pause either go to
 * CacheService as an Intent carrying the command and task id, or run as script calls, depending on
 * enableBackgroundCaching. Identity is the task id, which equals, hashCode and the parent list's
 * map all use as the key.
 */
package com.valsafen.android.internal.cache;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.valsafen.android.api.cache.CachingParameters;
import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.cache.CachingTaskLicense;
import com.valsafen.android.api.cache.CachingTaskStatus;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.task.CachingTaskEvent;
import com.valsafen.android.api.event.cache.task.CachingTaskEventTypes;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.timerange.TimeRangeList;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class CachingTaskImpl implements CachingTask, InternalEventDispatcher<CachingTaskEvent> {

  private final CachingTaskListImpl parentList;
  private final String id;
  private CachingTaskStatus status = CachingTaskStatus.IDLE;
  private TimeRangeList cachedTimeRanges = new TimeRangeList(new ArrayList<>());
  private double secondsCached = 0;
  private double percentageCached = 0;
  /**
   * Duration and total bytes stay -1 until applyTaskData writes a parsed value; the cached amounts
   * start at 0 instead.
   */
  private double duration = -1;
  private long bytes = -1;
  private long bytesCached = 0;

  private final AbstractJavaScriptEventDispatcher playerEventDispatcher;
  private final JavaScriptExecutor javaScript;
  /**
   * Built from getJsRef in the main constructor; the data-only constructor never assigns it, so
   * license() returns null for such tasks.
   */
  private CachingTaskLicense licenseController;
  private final SourceDescription sourceDescription;
  private final CachingParameters cachingParameters;
  private final String LOG_TAG = CachingTaskImpl.class
      .getSimpleName();
  /**
   * Initialised to true and not reassigned in this class, so start and pause take the CacheService
   * route unless that changes.
   */
  private boolean enableBackgroundCaching = true;

  /**
   * Both ids stay null until setNotificationIds is called; hasNotificationIds reports whether that
   * has happened.
   */
  private Integer progressNotificationId = null;
  private Integer statusNotificationId = null;

  public CachingTaskImpl(
      AbstractJavaScriptEventDispatcher playerEventDispatcher,
      JavaScriptExecutor javaScriptExecutor,
      SourceDescription sourceDescription,
      CachingParameters cachingParameters,
      CachingTaskListImpl taskList,
      String taskId
  ) {
    this.playerEventDispatcher = playerEventDispatcher;
    this.javaScript = javaScriptExecutor;
    this.sourceDescription = sourceDescription;
    this.cachingParameters = cachingParameters;
    this.parentList = taskList;
    this.id = taskId;
    // The id is assigned just above because getJsRef embeds it; building the license controller
    // earlier would bake "null" into its script reference.
    this.licenseController = new CachingTaskLicenseImpl(javaScriptExecutor, getJsRef());
    // Every instance created through this constructor starts receiving its own state and progress
    // events from the shared dispatcher.
    registerEventProcessors();
  }

  /**
   * Restores a task from a parsed snapshot: the delegated constructor sets up events and license,
   * then the snapshot's values replace the defaults.
   */
  public CachingTaskImpl(
      AbstractJavaScriptEventDispatcher playerEventDispatcher,
      JavaScriptExecutor javaScriptExecutor,
      SourceDescription sourceDescription,
      CachingParameters cachingParameters,
      CachingTaskListImpl taskList,
      CachingTaskData taskData
  ) {
    this(playerEventDispatcher, javaScriptExecutor, sourceDescription, cachingParameters, taskList,
        taskData.id);
    applyTaskData(taskData);
  }


  /**
   * Both event types share one processor, so every state change and every progress tick replaces
   * all the numeric fields, not just the changed ones.
   */
  private void registerEventProcessors() {
    EventProcessor cachingStateProcessor = new EventProcessor() {
      @Override
      public void handle(
          Event event,
          JsonObjectWrapper wrapper
      ) {
        CachingTaskData taskData = parseTask(wrapper);
        applyTaskData(taskData);
      }
    };
    playerEventDispatcher
        .addEventProcessor(this, CachingTaskEventTypes.CACHING_TASK_STATE_CHANGE,
            cachingStateProcessor);

    playerEventDispatcher
        .addEventProcessor(this, CachingTaskEventTypes.CACHING_TASK_PROGRESS,
            cachingStateProcessor);
  }

  /**
   * Expects the event JSON to nest the task as liteData.task and hands that inner object to
   * CachingTaskFactory for parsing.
   */
  private CachingTaskData parseTask(JsonObjectWrapper wrapper) {
    return CachingTaskFactory.parseTaskData(
        new JsonObjectWrapper(wrapper.getJSONObject("liteData")).getJSONObject("task"));
  }

  /**
   * Numeric fields are always overwritten; the cached ranges are replaced only when the snapshot
   * has an array, so a missing array keeps the previous ranges.
   */
  private void applyTaskData(CachingTaskData taskData) {
    this.duration = taskData.duration;
    this.bytes = taskData.bytes;
    this.secondsCached = taskData.secondsCached;
    this.percentageCached = taskData.percentageCached;
    this.bytesCached = taskData.bytesCached;
    if (taskData.cached != null) {
      cachedTimeRanges = new TimeRangeList(Arrays.asList(taskData.cached));
    }
    // Status names are upper-cased with Locale.ROOT, so "loading" maps to LOADING on any device
    // locale; a name matching no constant leaves the current status unchanged.
    try {
      this.status = CachingTaskStatus
          .valueOf(taskData.status.toUpperCase(Locale.ROOT));
    } catch (IllegalArgumentException ignore) {
    }
  }

  public void setNotificationIds(int statusNotificationId, int progressNotificationId) {
    this.statusNotificationId = statusNotificationId;
    this.progressNotificationId = progressNotificationId;
  }

  /**
   * Routes a command through CacheService using the parent list's application context, so it needs
   * a task that has a parent list; the service gets the command and this task's id as extras.
   */
  private void sendCacheCommand(String command) {
    Context context = parentList.appContext;
    Intent intent = new Intent(context, CacheService.class);
    intent.putExtra("cacheCommand",
        command);
    intent.putExtra("taskId", getId());
    context.startService(intent);
  }

  public boolean hasNotificationIds() {
    return statusNotificationId != null && progressNotificationId != null;
  }

  /**
   * Data-only task: no parent list, dispatcher or executor, no event processors and no license
   * controller, so only the field getters work on it.
   */
  public CachingTaskImpl(CachingTaskData taskData) {
    this.parentList = null;
    this.id = taskData.id;
    this.playerEventDispatcher = null;
    this.javaScript = null;
    this.sourceDescription = null;
    this.cachingParameters = null;
    applyTaskData(taskData);
  }

  public void pauseViaJavaScript() {
    javaScript.execute(getJsRef() + ".pause()");
  }

  public void startViaJavaScript() {
    javaScript.execute(getJsRef() + ".start()");
  }

  @Override
  public <T extends CachingTaskEvent> void addEventListener(
      EventType<T> eventType,
      EventListener<? super T> listener
  ) {
    playerEventDispatcher.addEventListener(this, eventType, listener);
  }

  /**
   * Two tasks are equal when they have the same class and the same non-null id; a task whose id is
   * null equals only itself.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o == null || o.getClass() != getClass()) {
      return false;
    }
    String otherId = ((CachingTaskImpl) o).id;
    if (otherId == null) {
      return false;
    }
    return otherId.equals(this.id);
  }

  /**
   * Hashes the id alone so it agrees with equals; a null id hashes to 0.
   */
  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public long getBytes() {
    return bytes;
  }

  @Override
  public long getBytesCached() {
    return bytesCached;
  }

  @Override
  public TimeRanges getCached() {
    return cachedTimeRanges;
  }

  @Override
  public double getDuration() {
    return duration;
  }

  @Override
  public @NonNull String getId() {
    return id;
  }

  @Override
  public String getJsRef() {
    // Builds a JavaScript expression, for example id abc gives
    // valsafenCacheUtils.getCachingTaskForId('abc').
    return "valsafenCacheUtils.getCachingTaskForId("
        + "'" + id + "'" + ")";
  }

  @Override
  public CachingParameters getParameters() {
    return cachingParameters;
  }

  @Override
  public double getPercentageCached() {
    return percentageCached;
  }

  @Override
  public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
    return playerEventDispatcher;
  }

  @Override
  public Integer getProgressNotificationId() {
    return progressNotificationId;
  }

  @Override
  public double getSecondsCached() {
    return secondsCached;
  }

  @Override
  public SourceDescription getSource() {
    return sourceDescription;
  }

  @Override
  public CachingTaskStatus getStatus() {
    return status;
  }

  @Override
  public Integer getStatusNotificationId() {
    return statusNotificationId;
  }

  @Override
  public CachingTaskLicense license() {
    return licenseController;
  }

  @Override
  public void pause() {
    if (status == CachingTaskStatus.LOADING) {
      if (enableBackgroundCaching) {
        sendCacheCommand("pause");
      } else {
        pauseViaJavaScript();
      }
    }
  }

  @Override
  public void remove() {
    parentList.remove(this);
  }

  @Override
  public <T extends CachingTaskEvent> void removeEventListener(
      EventType<T> eventType,
      EventListener<? super T> listener
  ) {
    playerEventDispatcher.removeEventListener(this, eventType, listener);
  }

  @Override
  public void start() {
    if (enableBackgroundCaching) {
      sendCacheCommand("start");
    } else {
      startViaJavaScript();
    }
  }

  @Override
  public String toString() {
    return "CachingTaskImpl{" +
        "id='" + id + '\'' +
        ", status=" + status +
        ", cachedTimeRanges=" + cachedTimeRanges +
        ", secondsCached=" + secondsCached +
        ", percentageCached=" + percentageCached +
        ", duration=" + duration +
        ", bytes=" + bytes +
        ", bytesCached=" + bytesCached +
        '}';

  }
}
