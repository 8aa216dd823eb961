/*
 * Shared base for VR events: it passes the event type and timestamp to BasicEvent and adds no
 * state of its own.
 */
package com.valsafen.android.internal.event.vr;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.vr.VREvent;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

public abstract class BaseVrEvent<E extends VREvent<E>> extends BasicEvent<E> implements VREvent<E> {
    public BaseVrEvent(EventType<E> type, Date timestamp) {
        super(type, timestamp);
    }
}
