/*
 * Binds the generic EventTypeRegistry to Player targets without adding any behaviour of its own.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.event.EventTypeRegistry;

public class PlayerEventTypeRegistry<E extends Event> extends EventTypeRegistry<E, Player> {

}
