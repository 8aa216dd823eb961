package com.valsafen.android.api.vr;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.vr.VREvent;

/**
 * <p>
 *     Interface providing access to settings for viewing 360 video.
 * </p>
 * <p>
 *     Some properties are applicable only when the current video on the player is a 360 type video.
 * </p>
 * <p>
 *     VR state is <code>active</code> when the current video on the player is 360, otherwise it's <code>inactive</code>.
 * </p>
 */
public interface VR extends EventDispatcher<VREvent> {

    /**
     * Return the state of the VR subsystem, <code>active</code> or <code>inactive</code>.
     *
     * @return State of the VR subsystem.
     *
     * @see VREvent
     */
    @NonNull VRState getState();

    /**
     * Current viewing direction.
     *
     * @return Current viewing direction.
     */
    @NonNull VRDirection getDirection();

    /**
     * Set viewing direction.
     *
     * @param direction Target viewing direction.
     */
    void setDirection(@NonNull VRDirection direction);

    /**
     * Current vertical field of view (FOV) angle in degrees.
     *
     * @return Current vertical field of view (FOV) angle.
     */
    double getVerticalFOV();

    /**
     * Set vertical field of view (FOV) angle in degrees.
     *
     * @param fov Target vertical field of view (FOV) angle.
     */
    void setVerticalFOV(double fov);

    /**
     * Stereo rendering flag.
     *
     * @return <code>true</code> if stereo rendering is enabled, <code>false</code> otherwise.
     */
    boolean getStereo();

    /**
     * Set stereo rendering flag.
     *
     * @param stereo <code>true</code> if stereo rendering is enabled, <code>false</code> otherwise.
     */
    void setStereo(boolean stereo);
}
