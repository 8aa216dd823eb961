/*
 * Turns the player's ready-state notification into an event pairing the playback position with a
 * ReadyState value. The integer readyState from the payload is converted by ReadyState.from.
 * currentTime uses optDouble, so a missing or non-numeric position becomes 0.0. The type is always
 * PlayerEventTypes.READYSTATECHANGE, set in the constructor.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class ReadyStateChangeEventImpl extends PlayerEventBase<ReadyStateChangeEvent>
        implements ReadyStateChangeEvent {

    public static final PlayerEventFactory<ReadyStateChangeEvent> FACTORY = new PlayerEventFactory<ReadyStateChangeEvent>() {
        @Override
        public ReadyStateChangeEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<ReadyStateChangeEvent, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
            // The two fields are read differently: only readyState goes through the wrapper. A
            // payload without currentTime therefore still produces an event, which reports
            // position 0.0.
            return new ReadyStateChangeEventImpl(
                    DateUtils.extractEventDate(json),
                    json.optDouble("currentTime",0.0),
                    ReadyState.from(wrapper.getInt("readyState")));
        }
    };

    private final double currentTime;
    /**
     * Set once from the payload's integer readyState as converted by ReadyState.from.
     */
    private final ReadyState readyState;

    public ReadyStateChangeEventImpl(Date timeStamp, double currentTime, ReadyState readyState) {
        super(PlayerEventTypes.READYSTATECHANGE, timeStamp);
        this.currentTime = currentTime;
        this.readyState = readyState;
    }

    @Override
    public double getCurrentTime() { return currentTime; }

    @NonNull
    @Override
    public ReadyState getReadyState() { return readyState; }
}
