package com.valsafen.android.api.event.track.mediatrack.audio;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

/**
 * The event of a audio track that its active quality changed.
 */
public interface ActiveQualityChangedEvent extends QualityChangedEvent<AudioQuality, ActiveQualityChangedEvent> {
}
