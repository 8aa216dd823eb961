/*
 * Video quality value that holds the shared quality fields plus height, width and frame rate.
 * Equality and hashing on uid and class are inherited from QualityImpl.
 */
package com.valsafen.android.internal.player.track.mediatrack.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

public class VideoQualityImpl extends QualityImpl implements VideoQuality {
	
	private int height;
	private int width;
	/**
	 * NaN when VideoQualityFactory builds this from JSON without frameRate, because optDouble
	 * defaults to NaN.
	 */
	private double frameRate;
	
	public VideoQualityImpl(long bandwidth, String codecs, String id, int uid, String name, int height, int width, double frameRate) {
		super(bandwidth, codecs, id, uid, name);
		this.height = height;
		this.width = width;
		this.frameRate = frameRate;
	}
	
	@Override
	public double getFrameRate() {
		return frameRate;
	}
	
	@Override
	public int getHeight() {
		return height;
	}
	
	@Override
	public int getWidth() {
		return width;
	}
	
	@Override
	public String toString() {
		return "VideoQualityImpl{" +
			"height=" + height +
			", width=" + width +
			", frameRate=" + frameRate +
			", bandwidth=" + getBandwidth() +
			", codecs='" + getCodecs() +
			", id=" + getId() +
			", uid=" + getUid() +
			", name='" + getName() +
			'}';
	}
}
