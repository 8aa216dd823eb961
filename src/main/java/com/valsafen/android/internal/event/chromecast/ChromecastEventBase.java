/*
 * Common base for Chromecast events. It adds nothing to BasicEvent except binding the type
 * parameter to ChromecastEvent; subclasses supply any payload, such as an error or a state.
 */
package com.valsafen.android.internal.event.chromecast;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.ChromecastEvent;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

/**
 * The base class for all Chromecast events.
 */
public abstract class ChromecastEventBase<E extends ChromecastEvent<E>> extends BasicEvent<E> implements ChromecastEvent<E> {

    public ChromecastEventBase(EventType<E> eventType, Date creationDate) {
        super(eventType, creationDate);
    }
}
