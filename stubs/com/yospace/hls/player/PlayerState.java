// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.hls.player;

/**
 * The player's state and playhead, as reported to a session.
 */
public class PlayerState {
    private final PlaybackState playbackState;
    private final Integer playhead;
    private final boolean muted;

    /**
     * @param playhead The playhead in milliseconds.
     */
    public PlayerState(PlaybackState playbackState, Integer playhead, boolean muted) {
        this.playbackState = playbackState;
        this.playhead = playhead;
        this.muted = muted;
    }
}
