/*
 * Turns the player's pause notification into an unchanging event holding the timestamp and the
 * playback position at the pause. The factory reads currentTime with org.json's optDouble, so a
 * missing or non-numeric value becomes 0.0 instead of stopping creation.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PauseEventImpl extends PlayerEventBase<PauseEvent> implements PauseEvent {

    /**
     * The type argument is not forwarded: the constructor always tags the event with
     * PlayerEventTypes.PAUSE.
     */
    public static final PlayerEventFactory<PauseEvent> FACTORY = new PlayerEventFactory<PauseEvent>() {
        @Override
        public PauseEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<PauseEvent, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            new JsonObjectWrapper(json);
            return new PauseEventImpl(
                    DateUtils.extractEventDate(json),
                    json.optDouble("currentTime",0.0));
        }
    };

    /**
     * Holds 0.0 when the payload had no usable currentTime, which cannot be told apart from a
     * pause at the very start.
     */
    private final double currentTime;

    public PauseEventImpl(Date timeStamp, double currentTime) {
        super(PlayerEventTypes.PAUSE, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() { return currentTime; }
}
