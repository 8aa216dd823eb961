/*
 * Represents the start of a seek, holding the position reported with it and the timestamp. No
 * wrapper is used: currentTime comes from org.json's optDouble with a 0.0 default, so a missing or
 * non-numeric value yields position zero instead of an error.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.SeekingEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class SeekingEventImpl extends PlayerEventBase<SeekingEvent> implements SeekingEvent {

    /**
     * Always typed PlayerEventTypes.SEEKING by the constructor, regardless of the type argument.
     */
    public static final PlayerEventFactory<SeekingEvent> FACTORY = new PlayerEventFactory<SeekingEvent>() {
        @Override
        public SeekingEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<SeekingEvent, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            return new SeekingEventImpl(
                    DateUtils.extractEventDate(json),
                    json.optDouble("currentTime",0.0));
        }
    };

    private final double currentTime;

    public SeekingEventImpl(Date timeStamp, double currentTime) {
        super(PlayerEventTypes.SEEKING, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() { return currentTime; }
}
