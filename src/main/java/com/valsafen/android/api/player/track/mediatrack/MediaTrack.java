/*
 * Extends a track with its qualities, typed by Q so audio and video tracks share one interface:
 * all qualities, the active one, target ones read and set through matching methods, and an enabled
 * flag.
 */
package com.valsafen.android.api.player.track.mediatrack;

import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;

/**
 * An audio or video track.
 */
public interface MediaTrack<Q extends Quality> extends Track {
    Q getActiveQuality();

    QualityList<Q> getQualities();

    QualityList<Q> getTargetQualities();

    Q getTargetQuality();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setTargetQualities(QualityList<Q> targetQualities);

    void setTargetQuality(Q targetQuality);
}
