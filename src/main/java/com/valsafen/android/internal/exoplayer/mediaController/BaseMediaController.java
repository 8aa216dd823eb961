/*
 * Maps a small playback-control interface onto an ExoPlayerAdapter. Play and pause become the
 * player's play-when-ready flag, and state is reported from the player's position, duration and
 * playback state. Event wiring comes in a pair: setAllEventListener creates and starts a forwarder
 * and registers a seek listener, and clearAllEventListener tears both down, so it expects the
 * former to have run. The forwarder field is protected so subclasses can send play and pause
 * events through it.
 */
package com.valsafen.android.internal.exoplayer.mediaController;

import androidx.annotation.Nullable;

import com.valsafen.android.internal.bridge.JavaScriptCallbackHandler;
import com.valsafen.android.internal.exoplayer.ExoPlayerAdapter;
import com.valsafen.android.internal.exoplayer.FastDecodeSeekListener;
import com.valsafen.android.internal.exoplayer.bridge.BridgeMediaSource;
import com.valsafen.android.internal.exoplayer.bridge.events.PlayerEventForwarder;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.PlaybackParameters;
import com.valsafen.exoplayer2.Player;

public abstract class BaseMediaController implements MediaController2 {
    protected final ExoPlayerAdapter player;
    protected PlayerEventForwarder eventForwarder;
    private FastDecodeSeekListener videoDecoderResetter;

    public BaseMediaController(ExoPlayerAdapter player) {
        this.player = player;
    }

    /**
     * Requires a prior setAllEventListener, since eventForwarder is only assigned there.
     */
    public void clearAllEventListener() {
        this.eventForwarder.stop();
        this.eventForwarder = null;
        this.player.removeVideoDebugListener(this.videoDecoderResetter);
        this.videoDecoderResetter = null;
    }

    public long getCurrentTimeInMs() {
        return this.player.getCurrentPosition();
    }

    public long getDuration() {
        // An unknown duration (C.TIME_UNSET) is reported as 0.
        return this.player.getDuration() == C.TIME_UNSET ? 0 : this.player.getDuration();
    }

    public float getVolume() {
        return this.player.getVolume();
    }

    public boolean isEnded() {
        return this.player.getPlaybackState() == Player.STATE_ENDED;
    }

    public boolean isPlaying() {
        // Buffering or idle counts as not playing, even when playback is requested.
        return this.player.getPlayWhenReady() && this.player.getPlaybackState() == Player.STATE_READY;
    }

    public void pause() {
        this.player.setPlayWhenReady(false);
    }

    public void play() {
        this.player.setPlayWhenReady(true);
    }

    @Nullable
    @Override
    public BridgeMediaSource prepareMediaSource() {
        return null;
    }

    public void reset() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public void seek(long time) {
        // A seek to the exact duration lands one millisecond before the end.
        if (time == this.getDuration()) {
            // Example: with duration 10000, a seek to 10000 goes to 9999; with duration 0, a seek
            // to 0 stays at 0 because of the max.
            time = Math.max(0, time - 1);
        }
        this.player.seekTo(time);
    }

    public void setAllEventListener(int allEventDecimationInterval) {
        JavaScriptCallbackHandler invokeInMainThread = this.player.getExoJSCallbackHandler();
        this.eventForwarder = new PlayerEventForwarder(this.player, invokeInMainThread, allEventDecimationInterval);
        this.eventForwarder.start();

        this.videoDecoderResetter = new FastDecodeSeekListener(this.player);
        // The same instance is kept in a field so clearAllEventListener can unregister it.
        this.player.addVideoDebugListener(this.videoDecoderResetter);
    }

    public void setDrmOffline(String source, String drmKey) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public void setDrmOnline(String source) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public void setPlaybackRate(float playbackRate) {
        // Pitch stays at 1.0 whatever the speed.
        this.player.setPlaybackParameters(new PlaybackParameters(playbackRate, 1.0f));
    }

    public void setVolume(float volume) {
        this.player.setVolume(volume);
    }

    public void unload() {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
