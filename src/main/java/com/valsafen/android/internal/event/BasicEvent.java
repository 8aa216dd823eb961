/*
 * Plain event value holding a type and a timestamp, printed as Event{type=..., date=...}.
 */
package com.valsafen.android.internal.event;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;

import java.util.Date;

public class BasicEvent<E extends Event> implements Event<E> {

    private final EventType<E> type;
    private final Date date;

    public BasicEvent(EventType<E> type, Date date){
        this.type = type;
        this.date = date;
    }

    @NonNull
    @Override
    public Date getDate() {
        return this.date;
    }

    @NonNull
    @Override
    public EventType<E> getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "Event{" +
                "type=" + type +
                ", date=" + date +
                '}';
    }

}
