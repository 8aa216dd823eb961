/*
 * Wraps the player's play notification as an unchanging event with its timestamp and playback
 * position. Unlike the pause and seek events, currentTime here is read through
 * JsonObjectWrapper.getDouble instead of optDouble, so a missing field is handled however that
 * wrapper handles it, with no 0.0 default.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayEventImpl extends PlayerEventBase<PlayEvent>
        implements PlayEvent {

    /**
     * The event type is fixed to PlayerEventTypes.PLAY by the constructor, whichever type the
     * registry passes in.
     */
    public static final PlayerEventFactory<PlayEvent> FACTORY = new PlayerEventFactory<PlayEvent>() {
        @Override
        public PlayEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<PlayEvent, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
            return new PlayEventImpl(
                    DateUtils.extractEventDate(json),
                    wrapper.getDouble("currentTime")
            );
        }
    };

    private final double currentTime;

    public PlayEventImpl(Date timeStamp, double currentTime) {
        super(PlayerEventTypes.PLAY, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() { return currentTime; }
}
