/*
 * Playback-control contract for a media controller: transport and volume commands, time and state
 * queries, event listener setup and teardown, DRM source setup and media source preparation.
 */
package com.valsafen.android.internal.exoplayer.mediaController;

import com.valsafen.android.internal.exoplayer.bridge.BridgeMediaSource;

public interface MediaController2 {
    void clearAllEventListener();

    long getCurrentTimeInMs();

    long getDuration();

    float getVolume();

    boolean isEnded();

    boolean isPlaying();

    void pause();

    void play();

    BridgeMediaSource prepareMediaSource();

    void reset();

    void seek(long time);

    void setAllEventListener(int allEventDecimationInterval);

    void setDrmOffline(String source, String drmKey);

    void setDrmOnline(String source);

    void setPlaybackRate(float rate);

    void setVolume(float volume);

    void unload();
}
