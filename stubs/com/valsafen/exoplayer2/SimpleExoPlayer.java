// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2;

import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

import androidx.annotation.Nullable;

import com.valsafen.exoplayer2.source.MediaSource;
import com.valsafen.exoplayer2.trackselection.MappingTrackSelector;
import com.valsafen.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player. This stand-in decodes nothing: it keeps the player's state (source, play/pause,
 * position, speed, volume, surface) and tells its listeners of the changes it makes.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO};

    private final RenderersFactory renderersFactory;
    private final MappingTrackSelector trackSelector;
    private final LoadControl loadControl;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoRendererEventListener> videoDebugListeners = new CopyOnWriteArraySet<>();

    @Nullable
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long positionUpdatedAtMs;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
    private float volume = 1f;
    @Nullable
    private Format videoFormat;
    @Nullable
    private Surface surface;

    public SimpleExoPlayer(RenderersFactory renderersFactory, MappingTrackSelector trackSelector, LoadControl loadControl) {
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void addVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListeners.add(listener);
    }

    public void removeVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListeners.remove(listener);
    }

    /**
     * Ignores resetState and leaves the state at STATE_BUFFERING. ExoPlayer moves to STATE_READY
     * once media is buffered, but nothing here does, so getCurrentPosition never advances from
     * positionMs.
     */
    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            positionMs = 0;
        }
        this.mediaSource = mediaSource;
        setPlaybackState(STATE_BUFFERING);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Notifies listeners on every call, even when playWhenReady is unchanged. ExoPlayer notifies
     * them only on a change.
     */
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        positionUpdatedAtMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        positionUpdatedAtMs = SystemClock.elapsedRealtime();
        for (EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    /**
     * @return The position, advanced at the playback speed while playing.
     */
    @Override
    public long getCurrentPosition() {
        if (!playWhenReady || playbackState != STATE_READY) {
            return positionMs;
        }
        return positionMs + (long) ((SystemClock.elapsedRealtime() - positionUpdatedAtMs) * playbackParameters.speed);
    }

    /**
     * Always TIME_UNSET. ExoPlayer gives the duration of the current timeline window once it is
     * known.
     */
    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        positionMs = getCurrentPosition();
        positionUpdatedAtMs = SystemClock.elapsedRealtime();
        this.playbackParameters = playbackParameters;
        for (EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    /**
     * Only stored, since no audio is played. ExoPlayer passes the volume to its audio renderers.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Always null, as nothing sets videoFormat. ExoPlayer returns the format of the video being
     * rendered.
     */
    @Nullable
    public Format getVideoFormat() {
        return videoFormat;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        surface = surfaceView == null ? null : surfaceView.getHolder().getSurface();
    }

    public void clearVideoSurface() {
        surface = null;
    }

    @Override
    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    @Override
    public void stop() {
        mediaSource = null;
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
        videoListeners.clear();
        videoDebugListeners.clear();
    }

    private void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    /**
     * Told of the video's size and first frame.
     */
    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }
}
