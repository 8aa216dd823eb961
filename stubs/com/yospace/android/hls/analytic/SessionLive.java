// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic;

import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;
import com.yospace.util.event.EventSource;

/**
 * A session for a live stream, which follows the stream's timed metadata.
 */
public class SessionLive extends Session {

    private EventSource<TimedMetadata> timedMetadataSource;

    private SessionLive(String playerUrl) {
        super(State.NO_ANALYTICS, playerUrl);
    }

    /**
     * Sets up a session and tells the listener of it.
     */
    public static void create(EventListener<Session> listener, SessionProperties properties) {
        listener.handle(new Event<Session>(new SessionLive(properties.getUrl())));
    }

    public void setTimedMetadataSource(EventSource<TimedMetadata> timedMetadataSource) {
        this.timedMetadataSource = timedMetadataSource;
    }
}
