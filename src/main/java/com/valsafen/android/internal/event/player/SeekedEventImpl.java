/*
 * Represents the end of a seek, holding the position the player reported and the timestamp. No
 * wrapper is used: currentTime comes from org.json's optDouble with a 0.0 default, so a payload
 * without it still yields an event at position zero.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.SeekedEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class SeekedEventImpl extends PlayerEventBase<SeekedEvent> implements SeekedEvent {

    /**
     * Always typed PlayerEventTypes.SEEKED by the constructor, regardless of the type argument.
     */
    public static final PlayerEventFactory<SeekedEvent> FACTORY = new PlayerEventFactory<SeekedEvent>() {
        @Override
        public SeekedEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<SeekedEvent, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            return new SeekedEventImpl(
                    DateUtils.extractEventDate(json),
                    json.optDouble("currentTime",0.0));
        }
    };

    private final double currentTime;

    public SeekedEventImpl(Date timeStamp, double currentTime) {
        super(PlayerEventTypes.SEEKED, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() { return currentTime; }
}
