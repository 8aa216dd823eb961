/*
 * Java-only event dispatcher that keeps listeners per event type and delivers each dispatched
 * event asynchronously, through a Handler bound to the looper of the thread that created it.
 */
package com.valsafen.android.internal.event;

import android.os.Handler;
import android.os.Looper;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HandlerEventDispatcher<E extends Event> implements EventDispatcher<E> {

    private final Map<EventType<?>, List<EventListener<?>>> eventMap = new HashMap<>();
    /**
     * Looper.myLooper() is read at construction, so the dispatcher must be created on a thread
     * that has a looper; events are always delivered on that thread.
     */
    private final Handler handler = new Handler(Looper.myLooper());

    @Override
    public <T extends E> void addEventListener(EventType<T> eventType, EventListener<? super T> listener) {
        if (!eventMap.containsKey(eventType)) {
            eventMap.put(eventType, new CopyOnWriteArrayList<>());
        }
        eventMap.get(eventType).add(listener);
    }

    public void dispatchEvent(Event<?> event) {
        // Listeners are looked up when the posted task runs, not when dispatchEvent is called, so
        // a listener removed in between is not notified.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventMap.containsKey(event.getType())) {
                    for (EventListener listener : eventMap.get(event.getType())) {
                        //noinspection unchecked
                        listener.handleEvent(event);
                    }
                }
            }
        });
    }

    public void removeAllEventListeners() {
        this.eventMap.clear();
    }

    @Override
    public <T extends E> void removeEventListener(EventType<T> eventType, EventListener<? super T> listener) {
        if (this.eventMap.containsKey(eventType)) {
            this.eventMap.get(eventType).remove(listener);
        }
    }

}
