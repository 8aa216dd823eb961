package com.valsafen.android.api.event.vr;

/**
 * The event of 360° playback that its viewing direction changed.
 */
public interface DirectionChangeEvent extends VREvent<DirectionChangeEvent> {
}
