/*
 * A quality-change event generic over the quality kind, which exposes the whole list of target
 * qualities. It extends the audio package's QualityChangedEvent, with itself as the event type.
 */
package com.valsafen.android.api.event.track.mediatrack;

import com.valsafen.android.api.event.track.mediatrack.audio.QualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;

/**
 * The event of a media track that its target qualities changed.
 */
public interface AbstractTargetQualityChangedEvent<Q extends Quality> extends QualityChangedEvent<Q, AbstractTargetQualityChangedEvent<Q>> {
    QualityList<Q> getQualities();
}
