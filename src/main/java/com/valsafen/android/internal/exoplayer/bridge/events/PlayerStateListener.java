/*
 * Translates ExoPlayer callbacks into forwarder events: errors become ERROR or DRM-specific
 * events, play/pause and playback-state transitions become play, pause, playing, waiting and
 * ended, seeks become seeked, and a new timeline that comes with a manifest becomes a duration
 * change. It remembers the last play flag and the last state so that only changes are reported.
 * The player adapter is used only to look up which kind of renderer failed.
 */
package com.valsafen.android.internal.exoplayer.bridge.events;

import android.media.MediaCodec;

import com.valsafen.android.internal.exoplayer.ExoPlayerAdapter;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.PlaybackParameters;
import com.valsafen.exoplayer2.Player;
import com.valsafen.exoplayer2.Timeline;
import com.valsafen.exoplayer2.source.TrackGroupArray;
import com.valsafen.exoplayer2.trackselection.TrackSelectionArray;

public class PlayerStateListener implements Player.EventListener {

    /**
     * Last play flag seen; it starts false, so a first call with false reports nothing for the
     * flag.
     */
    private boolean playing;
    /**
     * -1 matches no Player state constant, so the first state callback always counts as a change.
     */
    private int currentState = -1;

    private final PlayerEventForwarder forwarder;
    private ExoPlayerAdapter player;

    private TrackType getRendererTrackType(int rendererIndex) {
        // Only audio and video renderers get a track type; text, metadata and other renderer types
        // yield null.
        int rendererType = player.getRendererType(rendererIndex);
        switch (rendererType) {
            case C.TRACK_TYPE_AUDIO:
                return TrackType.AUDIO;
            case C.TRACK_TYPE_VIDEO:
                return TrackType.VIDEO;
            default:
                return null;
        }
    }

    /**
     * Any crypto error code not listed here returns null instead of mapping to an event.
     */
    private EventType2 toDrmErrorType(MediaCodec.CryptoException exception) {
        // Each recognized crypto code maps one-to-one onto the EventType2 constant with the same
        // meaning.
        switch (exception.getErrorCode()) {
            case MediaCodec.CryptoException.ERROR_RESOURCE_BUSY:
                return EventType2.RESOURCE_BUSY;
            case MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
                return EventType2.INSUFFICIENT_OUTPUT_PROTECTION;
            case MediaCodec.CryptoException.ERROR_SESSION_NOT_OPENED:
                return EventType2.SESSION_NOT_OPENED;
            case MediaCodec.CryptoException.ERROR_INSUFFICIENT_SECURITY:
                return EventType2.INSUFFICIENT_SECURITY;
            case MediaCodec.CryptoException.ERROR_FRAME_TOO_LARGE:
                return EventType2.FRAME_TOO_LARGE;
            case MediaCodec.CryptoException.ERROR_LOST_STATE:
                return EventType2.LOST_STATE;
            case MediaCodec.CryptoException.ERROR_NO_KEY:
                return EventType2.NO_KEY;
            case MediaCodec.CryptoException.ERROR_KEY_EXPIRED:
                return EventType2.KEY_EXPIRED;
            case MediaCodec.CryptoException.ERROR_UNSUPPORTED_OPERATION:
                return EventType2.UNSUPPORTED_OPERATION;
            default:
                return null;
        }
    }

    private boolean isDrmError(ExoPlaybackException error) {
        return error.getRendererException() instanceof MediaCodec.CryptoException;
    }

    public PlayerStateListener(PlayerEventForwarder forwarder, ExoPlayerAdapter player) {
        this.forwarder = forwarder;
        this.player = player;
    }

    private void forwardDrmError(ExoPlaybackException error) {
        TrackType rendererTrackType = getRendererTrackType(error.rendererIndex);
        // A typed DRM event needs both a track type and a CryptoException cause; a known code
        // becomes a DRM event for that track, and an unknown code falls back to a plain Rendering
        // error.
        if (rendererTrackType != null
                && isDrmError(error)) {
            EventType2 type = toDrmErrorType((MediaCodec.CryptoException) error.getRendererException());
            if (type != null) {
                forwarder.onDRMError(type, rendererTrackType);
            } else {
                forwarder.onError("Rendering");
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Built from the error type; a type outside the three cases below leaves it empty, and the
        // empty message is still sent.
        String errorStr = "";
        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                errorStr += "Source";
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                // Renderer errors caused by a CryptoException return early so they are reported
                // through the DRM path instead of the generic Rendering message.
                if (isDrmError(error)) {
                    forwardDrmError(error);
                    return;
                }
                errorStr += "Rendering";
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                errorStr += "Unexpected";
                break;
        }
        forwarder.onError(errorStr);
    }

    @Override
    public void onPlayerStateChanged(boolean playing, int state) {
        // The play flag and the state are checked separately, so one call can send several events:
        // going from paused to (true, BUFFERING) sends play and then waiting, and a later (true,
        // READY) sends only playing, through the state branch.
        if (this.playing != playing) {
            if (playing) {
                forwarder.onPlay();
                if (state == Player.STATE_READY) {
                    forwarder.onPlaying();
                }
            } else {
                forwarder.onPause();
            }
            this.playing = playing;
        }

        if (currentState != state) {
            switch (state) {
                case Player.STATE_ENDED:
                    forwarder.onEnded();
                    break;
                case Player.STATE_IDLE:
                    // Entering idle is reported as pause, whatever the play flag.
                    forwarder.onPause();
                    break;
                case Player.STATE_READY:
                    // Reads the flag already updated above, so playing is sent only when playback
                    // is requested and the player is ready.
                    if (this.playing) {
                        forwarder.onPlaying();
                    }
                    break;
                case Player.STATE_BUFFERING:
                    forwarder.onWaiting();
                    break;
            }
            currentState = state;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onSeekProcessed() {
        forwarder.onSeeked();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        if (manifest==null) {
            // Only report the duration once a manifest is available
            return;
        }
        // Only the first period is read; its durationUs is in microseconds and is forwarded
        // without conversion.
        Timeline.Period period = new Timeline.Period();
        timeline.getPeriod(0, period);
        long duration = period.durationUs;
        forwarder.onDurationChange(duration);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
}
