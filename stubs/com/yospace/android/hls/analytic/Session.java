// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic;

import com.yospace.hls.player.PlayerState;
import com.yospace.util.event.EventSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A Yospace session for one stream. This stand-in reaches no Yospace server: its sessions play
 * the stream's own URL without ad analytics (state NO_ANALYTICS).
 */
public abstract class Session {

    /**
     * How setting up the session went.
     */
    public enum State {
        INITIALISED,
        NO_ANALYTICS,
        NOT_INITIALISED
    }

    private final State state;
    private final String playerUrl;
    private final List<AnalyticEventListener> analyticListeners = new ArrayList<>();
    private EventSource<PlayerState> playerStateSource;

    protected Session(State state, String playerUrl) {
        this.state = state;
        this.playerUrl = playerUrl;
    }

    public State getState() {
        return state;
    }

    /**
     * @return The URL the player plays the session's stream from.
     */
    public String getPlayerUrl() {
        return playerUrl;
    }

    public void setPlayerStateSource(EventSource<PlayerState> playerStateSource) {
        this.playerStateSource = playerStateSource;
    }

    public void addAnalyticListener(AnalyticEventListener listener) {
        analyticListeners.add(listener);
    }

    public void onLinearClickThrough() {
    }

    public void onNonlinearClickThrough(String uri) {
    }

    public void shutdown() {
        analyticListeners.clear();
        playerStateSource = null;
    }

    /**
     * The stream a session is asked for.
     */
    public static class SessionProperties {
        private final String url;
        private int debugFlags;

        public SessionProperties(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void addDebugFlags(int flags) {
            debugFlags |= flags;
        }
    }
}
