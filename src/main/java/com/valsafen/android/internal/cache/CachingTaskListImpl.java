/*
 * Keeps the Java-side list of caching tasks keyed by id, mirroring a JavaScript list at parentRef
 * plus ".tasks". ADD_TASK events insert tasks that are not already known. REMOVE_TASK events drop
 * known tasks from both the map and the staging list. remove() issues the JavaScript removal,
 * takes the task out of the map at once and parks it in tasksStagedForRemove, where
 * getMatchingTask still finds it. An ADD_TASK arriving for a task already being removed is
 * therefore ignored, and the later REMOVE_TASK clears the staged entry.
 */
package com.valsafen.android.internal.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.cache.CachingTaskList;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.tasklist.AddTaskEvent;
import com.valsafen.android.api.event.cache.tasklist.CachingTaskListEvent;
import com.valsafen.android.api.event.cache.tasklist.CachingTaskListEventTypes;
import com.valsafen.android.api.event.cache.tasklist.RemoveTaskEvent;
import com.valsafen.android.api.util.CollectionUtils;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CachingTaskListImpl implements CachingTaskList, InternalEventDispatcher<CachingTaskListEvent> {

  /**
   * Insertion order is kept, so getItem indexes and iterator walks tasks in the order they were
   * added.
   */
  private @NonNull final Map<String, CachingTaskImpl> tasks = new LinkedHashMap<>();
  private @NonNull final AbstractJavaScriptEventDispatcher playerEventDispatcher;
  private @NonNull final String jsRef;
  private final JavaScriptExecutor javaScript;

  /**
   * Tasks already removed from the map whose REMOVE_TASK event has not yet arrived; lookups here
   * go through equals, so by id.
   */
  private final List<CachingTaskImpl> tasksStagedForRemove = new ArrayList<>();
  /**
   * Package-visible so CachingTaskImpl can start CacheService with it.
   */
  final Context appContext;

  public CachingTaskListImpl(
      Context appContext,
      @NonNull AbstractJavaScriptEventDispatcher playerEventDispatcher,
      String parentRef, JavaScriptExecutor javaScriptExecutor) {
    this.appContext = appContext;
    this.playerEventDispatcher = playerEventDispatcher;
    // With parentRef cache this becomes cache.tasks.
    this.jsRef = parentRef + ".tasks";
    this.javaScript = javaScriptExecutor;
    registerEventProcessors();
  }

  private void registerEventProcessors() {
    this.playerEventDispatcher.addEventProcessor(this, CachingTaskListEventTypes.ADD_TASK,
        new EventProcessor<AddTaskEvent>() {
          @Override
          public void handle(AddTaskEvent event,
              JsonObjectWrapper wrapper) {
            // The match also looks in the staging list, so a task being removed is not re-added,
            // and a second task with a known id keeps the first instance.
            CachingTaskImpl addedTask = (CachingTaskImpl) event.getTask();
            final CachingTaskImpl existingTask = getMatchingTask(addedTask);
            if (existingTask == null) {
              tasks.put(addedTask.getId(), addedTask);
            }
          }
        });
    this.playerEventDispatcher.addEventProcessor(this, CachingTaskListEventTypes.REMOVE_TASK,
        new EventProcessor<RemoveTaskEvent>() {
          @Override
          public void handle(RemoveTaskEvent event,
              JsonObjectWrapper wrapper) {
            // The task may be found in the map or only in the staging list; both removals run
            // regardless, and each is a no-op where the id is absent.
            CachingTaskImpl addedTask = (CachingTaskImpl) event.getTask();
            final CachingTaskImpl existingTask = getMatchingTask(addedTask);
            if (existingTask != null) {
              tasks.remove(addedTask.getId());
              tasksStagedForRemove.remove(addedTask);
            }
          }
        });
  }

  /**
   * Unlike the ADD_TASK path, this replaces any task already stored under the same id.
   */
  public void add(CachingTaskImpl task) {
    tasks.put(task.getId(), task);
  }

  @Override
  public <T extends CachingTaskListEvent> void addEventListener(EventType<T> eventType,
      EventListener<? super T> listener) {
    this.playerEventDispatcher.addEventListener(this, eventType, listener);
  }

  /**
   * Compares by reference, so a different instance with the same id gives false.
   */
  public boolean contains(CachingTaskImpl cachingTaskImpl) {
    return tasks.get(cachingTaskImpl.getId()) == cachingTaskImpl;
  }

  @Override
  public CachingTask getItem(int index) {
    Collection<CachingTaskImpl> tasksCollection = tasks.values();
    return (CachingTask) CollectionUtils.getFromCollectionByIndex(tasksCollection, index);
  }

  @Override
  public @NonNull String getJsRef() {
    return jsRef;
  }

  /**
   * Looks up by id in the live map first, then in the staging list, and returns the stored
   * instance rather than the argument.
   */
  public CachingTaskImpl getMatchingTask(CachingTaskImpl task) {
    CachingTaskImpl addedTask = task;
    CachingTaskImpl existingTask = tasks.get(addedTask.getId());

    if (existingTask == null) {
      synchronized (tasksStagedForRemove) {
        int index = tasksStagedForRemove.indexOf(addedTask);
        if (index >= 0) {
          existingTask = tasksStagedForRemove.get(index);
        }
      }
    }
    return existingTask;
  }

  @Override
  public @NonNull AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
    return playerEventDispatcher;
  }

  @Override
  public CachingTask getTaskById(String id) {
    return tasks.get(id);
  }

  @Override
  public @NonNull Iterator<CachingTask> iterator() {
    // Iterates over a copy of the values, so changing the list during iteration does not disturb
    // the loop, and the iterator's remove does not touch this list.
    ArrayList<CachingTask> list = new ArrayList<>(tasks.values());
    return list.iterator();
  }

  @Override
  public int length() {
    return tasks.size();
  }

  /**
   * The JavaScript removal is issued first; the task then leaves the map at once, and staging
   * keeps it matchable until the REMOVE_TASK event clears it.
   */
  public void remove(CachingTaskImpl task) {
    javaScript.execute(task.getJsRef() + ".remove()");
    tasks.remove(task.getId());
    tasksStagedForRemove.add(task);

  }


  @Override
  public <T extends CachingTaskListEvent> void removeEventListener(EventType<T> eventType,
      EventListener<? super T> listener) {
    this.playerEventDispatcher.removeEventListener(this, eventType, listener);
  }
}
