package com.valsafen.android.api.yospace;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.yospace.YospaceEvent;

/**
 * The Yospace server-side ad insertion of the player.
 */
public interface Yospace extends EventDispatcher<YospaceEvent> {
}
