/*
 * Hook run at each cast transition; every method may receive null as the current source and may
 * return null.
 */
package com.valsafen.android.api.cast.chromecast;

import androidx.annotation.Nullable;

import com.valsafen.android.api.source.SourceDescription;

/**
 * Lets the application change the source when a cast session is joined, left, started or
 * stopped; each method returns the source to play from then on.
 */
public interface ChromecastConnectionCallback {
    /**
     * Returning the argument unchanged keeps the same source after joining.
     */
    @Nullable
    SourceDescription onJoin(@Nullable SourceDescription sourceDescription);

    @Nullable
    SourceDescription onLeave(@Nullable SourceDescription sourceDescription);

    @Nullable
    SourceDescription onStart(@Nullable SourceDescription sourceDescription);

    @Nullable
    SourceDescription onStop(@Nullable SourceDescription sourceDescription);
}
