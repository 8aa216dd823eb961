package com.valsafen.android.api.event.track.mediatrack.audio;

import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

/**
 * The event of a audio track that its target qualities changed.
 */
public interface TargetQualityChangedEvent extends AbstractTargetQualityChangedEvent<AudioQuality> {
}
