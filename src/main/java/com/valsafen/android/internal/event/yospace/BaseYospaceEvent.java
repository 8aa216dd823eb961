/*
 * Shared base for Yospace events: it hands the event type and timestamp to BasicEvent and adds no
 * fields or behaviour.
 */
package com.valsafen.android.internal.event.yospace;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.yospace.YospaceEvent;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

public abstract class BaseYospaceEvent<E extends YospaceEvent<E>> extends BasicEvent<E> implements YospaceEvent<E> {
    public BaseYospaceEvent(EventType<E> type, Date timestamp) {
        super(type, timestamp);
    }
}
