package com.valsafen.android.internal.source.dai;

/**
 * Holds the data of a cue point.
 */
class CuePointData {
	private Double startTime;
	private Double endTime;
	private Boolean played;

	/**
	 * Times are Doubles and all three values may be null.
	 */
	public CuePointData(Double startTime, Double endTime, Boolean played) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.played = played;
	}
}
