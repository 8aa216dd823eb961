package com.valsafen.android.api.vr;

/**
 * Immutable VR direction value object with three angles in degrees: pitch, roll, yaw.
 */
public class VRDirection {
    private final double yaw;
    private final double roll;
    private final double pitch;

    /**
     * Init direction with pitch and yaw; roll is 0.
     *
     * @param pitch Camera pitch angle.
     * @param yaw Camera yaw angle.
     */
    public VRDirection(double pitch, double yaw) {
        // The two-argument form always uses a roll of 0.
        this(pitch, 0, yaw);
    }

    /**
     * Init direction with pitch, roll and yaw.
     *
     * @param pitch   Camera pitch angle.
     * @param roll    Camera roll angle.
     * @param yaw     Camera yaw angle.
     */
    public VRDirection(double pitch, double roll, double yaw) {
        this.yaw = normalize(yaw);
        this.roll = normalize(roll);
        this.pitch = normalize(pitch);
    }

    // Angles outside [-180, 180] fall back to 0.
    private double normalize(double degrees) {
        // An out-of-range angle is replaced by 0, not wrapped, so 190 becomes 0 rather than -170.
        // The bounds -180 and 180 themselves are kept.
        if (degrees < -180 || degrees > 180)
            return  0;
        return degrees;
    }

    /**
     * Camera pitch angle in range [-180, 180].
     *
     * @return Camera pitch angle.
     */
    public double getPitch() {
        return pitch;
    }

    /**
     * Camera roll angle in range [-180, 180].
     *
     * @return Camera roll angle.
     */
    public double getRoll() {
        return roll;
    }

    /**
     * Camera yaw angle in range [-180, 180].
     *
     * @return Camera yaw angle.
     */
    public double getYaw() {
        return yaw;
    }

    @Override
    public String toString() {
        // Each angle is rounded to two decimals for display only, for example 12.3456 prints as
        // 12.35.
        return "VRDir{ pitch=" + Math.round(pitch * 100) / 100.0 +
                ", roll="      + Math.round(roll  * 100) / 100.0 +
                ", yaw="       + Math.round(yaw   * 100) / 100.0 +
                ' ' + '}';
    }
}
