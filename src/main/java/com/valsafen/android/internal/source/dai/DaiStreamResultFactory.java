package com.valsafen.android.internal.source.dai;

import java.util.List;

/**
 * Factory class that creates DaiStreamResult objects.
 */
public class DaiStreamResultFactory {

	/**
	 * Creates a DaiStreamResult object representing subtitle information.
	 * @param url the stream url.
	 * @param subtitles the subtitles data.
	 * @return result object.
	 */
	public static DaiStreamResult createSubtitleResult(String url, List<SubtitleTrack> subtitles) {
		// A subtitle result has only the stream URL and the subtitle tracks set.
		return new DaiStreamResult(null, null,null, null, null, subtitles, url);
	}

	/**
	 * Creates a DaiStreamResult object representing cuepoint information.
	 * @param adProgressData the ad progress data.
	 * @param cuePointData the cuepoint data.
	 * @param streamId the stream Id.
	 * @return result object.
	 */
	public static DaiStreamResult createCuePointResult(AdProgressData adProgressData, List<CuePointData> cuePointData, String streamId) {
		// A cue point result has the ad progress, cue points and stream id set; the URL and
		// subtitles are null.
		return new DaiStreamResult(adProgressData, cuePointData, null, null, streamId, null, null);
	}

	/**
	 * Creates a DaiStreamResult representing an error state.
	 * @param errorMessage the error message.
	 * @return result object.
	 */
	public static DaiStreamResult createErrorResult(String errorMessage) {
		// An error result has only the message set, so consumers can treat a non-null errorMessage
		// as failure.
		return new DaiStreamResult(null, null, errorMessage, null, null, null, null);
	}

}
