package com.valsafen.android.api.event.yospace;

/**
 * The event that the Yospace session changed.
 */
public interface SessionChangedEvent extends YospaceEvent<SessionChangedEvent> {
}
