package com.valsafen.android.api.event.vr;

import com.valsafen.android.api.event.Event;

/**
 * An event of the player's 360° playback.
 */
public interface VREvent<E extends VREvent<E>> extends Event<E> {
}
