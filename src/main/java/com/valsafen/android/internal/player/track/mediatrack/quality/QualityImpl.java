/*
 * Base value type for a track quality, holding the fields given at construction. Identity rests on
 * uid and exact class alone.
 */
package com.valsafen.android.internal.player.track.mediatrack.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.Quality;

public class QualityImpl implements Quality {
	
	private long bandwidth;
	private String codecs;
	private String id;
	private int uid;
	private String name;
	
	public QualityImpl(long bandwidth, String codecs, String id, int uid, String name) {
		this.bandwidth = bandwidth;
		this.codecs = codecs;
		this.id = id;
		this.uid = uid;
		this.name = name;
	}
	
	@Override
	public long getBandwidth() {
		return bandwidth;
	}
	
	@Override
	public String getCodecs() {
		return codecs;
	}
	
	@Override
	public String getId() {
		return id;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public int getUid() {
		return uid;
	}
	
	/**
	 * Uses uid as the hash, which is consistent with equals.
	 */
	@Override
	public int hashCode() {
		return uid;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// Because the class must match exactly, an audio and a video quality with the same uid are
		// unequal. Two objects of one class are equal even if every field besides uid differs.
		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}
		QualityImpl that = (QualityImpl) obj;
		return that.uid == this.uid;
	}
}
