/*
 * One type carries several outcomes of a DAI stream request. DaiStreamResultFactory fills only the
 * fields for one kind and leaves the rest null; for example, an error result sets only
 * errorMessage.
 */
package com.valsafen.android.internal.source.dai;

import java.util.List;

/**
 * Wrapper class for several different results of requesting a new DAI stream.
 */
class DaiStreamResult {
	private AdProgressData adProgressData;
	private List<CuePointData> cuePoints;
	private String errorMessage;
	private String manifestFormat;
	private String streamId;
	private List<SubtitleTrack> subtitles;
	private String url;

	public DaiStreamResult(AdProgressData adProgressData, List<CuePointData> cuePoints, String errorMessage, String manifestFormat, String streamId, List<SubtitleTrack> subtitles, String url) {
		this.adProgressData = adProgressData;
		this.cuePoints = cuePoints;
		this.errorMessage = errorMessage;
		this.manifestFormat = manifestFormat;
		this.streamId = streamId;
		this.subtitles = subtitles;
		this.url = url;
	}
}
