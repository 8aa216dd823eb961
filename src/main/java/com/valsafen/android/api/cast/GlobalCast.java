/*
 * Process-wide counterpart of Cast, giving control of the shared Chromecast session.
 */
package com.valsafen.android.api.cast;

import com.valsafen.android.api.cast.chromecast.GlobalChromecast;

/**
 * The process-wide cast API.
 */
public interface GlobalCast {
    GlobalChromecast getChromeCast();
}
