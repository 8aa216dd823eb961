/*
 * Adapts the IMA VideoStreamPlayer interface to the web view player so the IMA stream manager can
 * drive playback. loadUrl starts listening to time updates, caches the latest time for
 * getContentProgress, and hands the stream url and subtitles to the OnLoadedListener. Registered
 * callbacks receive user text. After unload, the unloaded flag turns the guarded methods into
 * no-ops, since unload drops the player and the callback list.
 */
package com.valsafen.android.internal.source.dai;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.TimeUpdateEvent;
import com.valsafen.android.internal.player.WebViewPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * VideoStreamPlayer implementation that delegates to the TPV player.
 */
class DaiVideoStreamPlayer implements VideoStreamPlayer {

	/**
	 * Receives the url and subtitle maps that IMA passes to loadUrl.
	 */
	public interface OnLoadedListener {
		void onLoaded(String url, List<HashMap<String, String>> subtitles);
	}

	private WebViewPlayer player;
	private OnLoadedListener onLoadedListener;
	private EventListener<TimeUpdateEvent> timeUpdateListener;
	/**
	 * Latest player time in seconds from TIMEUPDATE events. Zero means no time is known yet.
	 */
	private double currentTime;
	private boolean unloaded = false;

	private List<VideoStreamPlayerCallback> videoStreamPlayerCallbacks = new ArrayList<VideoStreamPlayerCallback>();

	public DaiVideoStreamPlayer(WebViewPlayer player) {
		this.player = player;
		timeUpdateListener = new EventListener<TimeUpdateEvent>() {
			@Override
			public void handleEvent(TimeUpdateEvent event) {
				currentTime = event.getCurrentTime();
			}
		};
	}

	public void setOnLoadedListener(OnLoadedListener onLoadedListener) {
		this.onLoadedListener = onLoadedListener;
	}

	/**
	 * Sends user text (e.g. error messages) to callbacks
	 * @param text the message text.
	 */
	public void sendUserText(String text) {
		if (unloaded) {
			return;
		}
		for (VideoStreamPlayerCallback callback : videoStreamPlayerCallbacks) {
			callback.onUserTextReceived(text);
		}
	}

	/**
	 * Stops listening to time updates, clears the callbacks and resets the player time.
	 */
	public void reset() {
		player.removeEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener);
		videoStreamPlayerCallbacks.clear();
		// Zero makes getContentProgress report not ready until the next time update.
		currentTime = 0;
	}

	@Override
	public void addCallback(VideoStreamPlayerCallback callback) {
		if (unloaded) {
			return;
		}
		videoStreamPlayerCallbacks.add(callback);
	}

	/**
	 * Unloads and destroys.
	 */
	public void unload() {
		// Set first so the guarded methods return early once the fields below are null.
		unloaded = true;
		// Runs before player is cleared, because reset removes the listener from the player.
		reset();
		timeUpdateListener = null;
		onLoadedListener = null;
		videoStreamPlayerCallbacks = null;
		player = null;
	}

	@Override
	public VideoProgressUpdate getContentProgress() {
		if (unloaded) {
			return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
		}
		// A time or duration of zero is treated as not ready rather than as a real position.
		if (currentTime == 0 || player.getDuration() == 0) {
			return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
		}
		// Converts seconds to milliseconds with truncation, so 12.3456 s becomes 12345 ms.
		long currentTimeMillis = (long)(currentTime * 1000);
		long durationMillis = (long)(player.getDuration() * 1000);
		return new VideoProgressUpdate(currentTimeMillis, durationMillis);
	}

	@Override
	public int getVolume() {
		if (unloaded) {
			return 0;
		}
		// Scales by 100 and truncates, so a player volume of 0.5 gives 50.
		return (int)(player.getVolume() * 100);
	}

	@Override
	public void loadUrl(String url, List<HashMap<String, String>> subtitles) {
		if (unloaded) {
			return;
		}
		// Time tracking starts only once a stream url is loaded; reset removes this listener
		// again.
		player.addEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener);
		if (onLoadedListener != null) {
			onLoadedListener.onLoaded(url, subtitles);
		}
	}

	@Override
	public void onAdBreakEnded() {
	}

	@Override
	public void onAdBreakStarted() {
	}

	@Override
	public void onAdPeriodEnded() {
	}

	@Override
	public void onAdPeriodStarted() {
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void removeCallback(VideoStreamPlayerCallback callback) {
		if (unloaded) {
			return;
		}
		videoStreamPlayerCallbacks.remove(callback);
	}

	@Override
	public void resume() {
		player.play();
	}

	@Override
	public void seek(long timeMillis) {
		if (unloaded) {
			return;
		}
		// Long division drops the fraction, so 2500 ms seeks to second 2.
		player.setCurrentTime(timeMillis / 1000);
	}
}
