// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic;

import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

/**
 * A session for a stream on demand.
 */
public class SessionNonLinear extends Session {

    private SessionNonLinear(String playerUrl) {
        super(State.NO_ANALYTICS, playerUrl);
    }

    /**
     * Sets up a session and tells the listener of it.
     */
    public static void create(EventListener<Session> listener, SessionProperties properties) {
        listener.handle(new Event<Session>(new SessionNonLinear(properties.getUrl())));
    }
}
