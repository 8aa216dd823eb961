package com.valsafen.android.api.event.vr;

/**
 * The event of 360° playback that its state changed.
 */
public interface StateChangeEvent extends VREvent<StateChangeEvent> {
}
