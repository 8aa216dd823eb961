/*
 * Per-player Chromecast control: start, stop, join and leave move the player between sessions, the
 * getters report the receiver, state and last error, and events are dispatched.
 */
package com.valsafen.android.api.cast.chromecast;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.chromecast.ChromecastEvent;

/**
 * The Chromecast API of a player.
 */
public interface Chromecast extends EventDispatcher<ChromecastEvent> {
    CastError getError();

    String getReceiverName();

    PlayerCastState getState();

    boolean isCasting();

    void join();

    void leave();

    void setConnectionCallback(ChromecastConnectionCallback chromecastConnectionCallback);

    void start();

    void stop();
}
