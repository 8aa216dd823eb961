/*
 * Callback with one method, signalling that the sample streams have been initialised.
 */
package com.valsafen.android.internal.exoplayer;

public interface SampleStreamsListener {
	void onSampleStreamsInitialised();
}
