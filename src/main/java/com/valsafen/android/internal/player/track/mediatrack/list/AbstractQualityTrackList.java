/*
 * Fixes the track type to AbstractMediaTrack of Q, so concrete lists only choose the quality type.
 */
package com.valsafen.android.internal.player.track.mediatrack.list;

import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;

public abstract class AbstractQualityTrackList<Q extends Quality> extends AbstractMediaTrackList<Q, AbstractMediaTrack<Q>> {
	
	public AbstractQualityTrackList(AbstractJavaScriptEventDispatcher eventHandler) {
		super(eventHandler);
	}
	
}
