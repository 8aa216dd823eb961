/*
 * Lists four SDK kinds as plain constants, with no fields or methods.
 */
package com.valsafen.android.api;

/** @hide */
public enum SDKType {
    MIN_API_21,
    UNIFIED_ANDROID,
    ANDROID_TV,
    FIRE_TV;
}
