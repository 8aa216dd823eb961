/*
 * Emulates a playback rate of zero by pausing the player while fakePaused records that playback is
 * still requested, so callers still see the media as playing. At rate zero, play and pause only
 * flip that flag. Each change runs dispatchPlayPauseChange, which sends a play or pause event only
 * when the logical paused state flips.
 */
package com.valsafen.android.internal.exoplayer.mediaController;

import com.valsafen.android.internal.exoplayer.ExoPlayerAdapter;
import com.valsafen.android.internal.exoplayer.bridge.events.PlayerEventForwarder;

public class PlaybackRateAwareController extends BaseMediaController {
    private boolean fakePaused = false;
    /**
     * Starts true so the first play sends onPlay.
     */
    private boolean lastPaused = true;

    private float currentPlaybackRate = 1;

    public PlaybackRateAwareController(ExoPlayerAdapter exoPlayer) {
        super(exoPlayer);
    }

    private void dispatchPlayPauseChange() {
        boolean lastPaused = this.lastPaused;
        // Example: while playing at rate 1, setPlaybackRate(0) sets fakePaused and pauses the
        // player, so paused stays false and no event fires. A later pause() clears fakePaused,
        // paused becomes true and onPause fires.
        boolean paused = !this.player.getPlayWhenReady() && !this.fakePaused;
        this.lastPaused = paused;
        if (lastPaused && !paused) {
            PlayerEventForwarder eventForwarder = this.eventForwarder;
            if (eventForwarder != null) {
                eventForwarder.onPlay();
            }
        } else if (!lastPaused && paused) {
            PlayerEventForwarder eventForwarder = this.eventForwarder;
            if (eventForwarder != null) {
                eventForwarder.onPause();
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return super.isPlaying() || this.fakePaused;
    }

    @Override
    public void pause() {
        if (this.currentPlaybackRate == 0) {
            this.fakePaused = false;
        } else {
            super.pause();
        }
        dispatchPlayPauseChange();
    }

    @Override
    public void play() {
        if (this.currentPlaybackRate == 0) {
            this.fakePaused = true;
        } else {
            super.play();
        }
        dispatchPlayPauseChange();
    }

    @Override
    public void setPlaybackRate(float playbackRate) {
        // fake play or pause
        if (playbackRate == 0) {
            // playWhenReady is read before pausing; read afterwards it would be false, and the
            // request to keep playing would be lost.
            this.fakePaused = this.player.getPlayWhenReady() || this.fakePaused;
            super.pause();
        } else {
            if (this.fakePaused) {
                super.play();
                this.fakePaused = false;
            }
            super.setPlaybackRate(playbackRate);
        }

        // Stored last so later play and pause calls know whether to emulate.
        this.currentPlaybackRate = playbackRate;
        dispatchPlayPauseChange();
    }
}
