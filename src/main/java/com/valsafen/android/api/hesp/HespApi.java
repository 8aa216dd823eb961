package com.valsafen.android.api.hesp;

/**
 * The HESP (high efficiency streaming protocol) API of the player; not available in this build.
 */
public interface HespApi {
}
