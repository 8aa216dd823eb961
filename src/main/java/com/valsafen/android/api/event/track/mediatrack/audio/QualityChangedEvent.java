/*
 * Shared shape of quality-change events on a media track, generic in the quality class and in the
 * concrete event type.
 */
package com.valsafen.android.api.event.track.mediatrack.audio;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;

/**
 * An event of a media track that a quality changed.
 */
public interface QualityChangedEvent<Q extends Quality, E extends QualityChangedEvent> extends TrackEvent<E> {
    Q getQuality();
}
