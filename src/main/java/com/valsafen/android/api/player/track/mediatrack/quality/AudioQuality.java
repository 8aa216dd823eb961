/*
 * Adds the audio sampling rate to the common quality fields.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * A quality of an audio track.
 */
public interface AudioQuality extends Quality {
    long getAudioSamplingRate();
}
