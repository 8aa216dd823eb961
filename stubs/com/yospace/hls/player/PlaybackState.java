// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.hls.player;

/**
 * What the player is doing.
 */
public enum PlaybackState {
    PLAYING,
    PAUSED,
    STOPPED,
    PLAYHEAD_UPDATE
}
