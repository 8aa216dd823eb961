package com.valsafen.android.api.event.ads;

import androidx.annotation.Nullable;

/**
 * The ad error event.
 */
public interface AdErrorEvent extends SingleAdEvent<AdErrorEvent> {
    /**
     * @return The error message.
     */
    @Nullable
    String getError();
}
