/*
 * Records a playback-rate change from the player, keeping both the new rate and the position at
 * which it changed. The factory reads both numbers through JsonObjectWrapper.getDouble. The
 * constructor always tags the event as PlayerEventTypes.RATECHANGE and ignores the type argument.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.RateChangeEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class RateChangeEventImpl extends PlayerEventBase<RateChangeEvent> implements RateChangeEvent {

    public static final PlayerEventFactory<RateChangeEvent> FACTORY = new PlayerEventFactory<RateChangeEvent>() {
        @Override
        public RateChangeEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<RateChangeEvent, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
            // Argument order matters here. The constructor takes currentTime before playbackRate,
            // and both are doubles, so swapping them would still compile without any warning.
            return new RateChangeEventImpl(
                    DateUtils.extractEventDate(json),
                    wrapper.getDouble("currentTime"),
                    wrapper.getDouble("playbackRate")
            );
        }
    };

    private final double currentTime;
    /**
     * Stored exactly as received, with no range check, so zero or negative rates pass through
     * unchanged.
     */
    private final double playbackRate;

    public RateChangeEventImpl(Date timeStamp, double currentTime, double playbackRate) {
        super(PlayerEventTypes.RATECHANGE, timeStamp);
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
    }

    @Override
    public double getCurrentTime() { return currentTime; }

    @Override
    public double getPlaybackRate() { return playbackRate;}
}
