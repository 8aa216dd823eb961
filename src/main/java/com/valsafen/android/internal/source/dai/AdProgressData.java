/*
 * Bundles the progress values for an ad in a DAI stream: break and period durations, position and
 * total count of ads, current time and duration. Values are set only in the constructor and may be
 * null, as all are boxed.
 */
package com.valsafen.android.internal.source.dai;

/**
 * Holds the progress data of an ad.
 */
class AdProgressData {
	private Double adBreakDuration;
	private Double adPeriodDuration;
	private Integer adPosition;
	private Double currentTime;
	private Double duration;
	private Integer totalAds;

	public AdProgressData(Double adBreakDuration, Double adPeriodDuration, Integer adPosition, Double currentTime, Double duration, Integer totalAds) {
		this.adBreakDuration = adBreakDuration;
		this.adPeriodDuration = adPeriodDuration;
		this.adPosition = adPosition;
		this.currentTime = currentTime;
		this.duration = duration;
		this.totalAds = totalAds;
	}
}
