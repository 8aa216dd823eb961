package com.valsafen.android.api.event.vr;

/**
 * The event of 360° playback that stereo mode was switched.
 */
public interface StereoChangeEvent extends VREvent<StereoChangeEvent> {
}
