/*
 * Shared base for track events: it adds no state of its own and passes the event type and creation
 * time straight to BasicEvent.
 */
package com.valsafen.android.internal.event.track;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

abstract public class AbstractTrackEvent<E extends Event>
    extends BasicEvent<E> implements TrackEvent<E> {

    public AbstractTrackEvent(EventType<E> type, Date created) {
        super(type, created);
    }
}
