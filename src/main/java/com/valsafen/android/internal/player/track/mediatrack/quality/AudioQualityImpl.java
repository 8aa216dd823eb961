/*
 * Audio quality value that holds the shared quality fields plus a sampling rate. Equality and
 * hashing are inherited from QualityImpl.
 */
package com.valsafen.android.internal.player.track.mediatrack.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

public class AudioQualityImpl extends QualityImpl implements AudioQuality {
	/**
	 * Set only in the constructor, since there is no setter.
	 */
	private long audioSamplingRate;
	
	public AudioQualityImpl(long bandwidth, String codecs, String id, int uid, String name, long audioSamplingRate) {
		super(bandwidth, codecs, id, uid, name);
		this.audioSamplingRate = audioSamplingRate;
	}
	
	@Override
	public long getAudioSamplingRate() {
		return audioSamplingRate;
	}
	
	@Override
	public String toString() {
		return "AudioQualityImpl{" +
			"audioSamplingRate=" + audioSamplingRate +
			", bandwidth=" + getBandwidth() +
			", codecs='" + getCodecs() +
			", id=" + getId() +
			", uid=" + getUid() +
			", name='" + getName() +
			'}';
	}
}
