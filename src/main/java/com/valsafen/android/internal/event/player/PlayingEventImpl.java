/*
 * Wraps the player's playing notification as an unchanging event carrying the timestamp and the
 * playback position. The factory reads currentTime through JsonObjectWrapper.getDouble, not
 * optDouble, so no 0.0 fallback is coded here.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PlayingEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayingEventImpl extends PlayerEventBase<PlayingEvent> implements PlayingEvent {

    /**
     * The registered type is ignored: the constructor always tags the event with
     * PlayerEventTypes.PLAYING. Giving this factory another type still yields a PLAYING event.
     */
    public static final PlayerEventFactory<PlayingEvent> FACTORY = new PlayerEventFactory<PlayingEvent>() {
        @Override
        public PlayingEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<PlayingEvent, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
            return new PlayingEventImpl(
                    DateUtils.extractEventDate(json),
                    wrapper.getDouble("currentTime")
            );
        }
    };

    private final double currentTime;

    public PlayingEventImpl(Date timeStamp, double currentTime) {
        super(PlayerEventTypes.PLAYING, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() { return currentTime; }
}
