package com.valsafen.android.api.event.track.mediatrack.video;

import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

/**
 * The event of a video track that its target qualities changed.
 */
public interface TargetQualityChangedEvent extends AbstractTargetQualityChangedEvent<VideoQuality> {
}
