/*
 * A linear ad adds its duration and the media files that render it.
 */
package com.valsafen.android.api.ads;

import java.util.List;

/**
 * An ad that interrupts the content.
 */
public interface LinearAd extends Ad {
    int getDuration();

    List<MediaFile> getMediaFiles();
}
