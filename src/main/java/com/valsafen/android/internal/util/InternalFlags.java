package com.valsafen.android.internal.util;

/**
 * Build-time switches of the SDK.
 */
public class InternalFlags {
    /**
     * Forces the Crosswalk web view instead of the system one.
     */
    public static final boolean FORCE_XWALK = false;
}
