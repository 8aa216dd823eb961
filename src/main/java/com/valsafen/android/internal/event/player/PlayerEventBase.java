/*
 * Common parent of the player event classes, adding the PlayerEvent contract to BasicEvent, which
 * takes the type and timestamp. The self-referential bound ties each event to an EventType of its
 * own kind.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

public abstract class PlayerEventBase<E extends PlayerEvent<E>> extends BasicEvent<E> implements PlayerEvent<E> {
    public PlayerEventBase(EventType<E> type, Date timeStamp) {
        super(type, timeStamp);
    }
}
