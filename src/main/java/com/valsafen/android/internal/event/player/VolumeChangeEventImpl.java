/*
 * Builds volume-change events from their payload. It captures the playback position and the new
 * volume level, both read as doubles via JsonObjectWrapper, plus the date from DateUtils. The
 * constructor fixes the type as PlayerEventTypes.VOLUMECHANGE, so the factory's eventType argument
 * is not used.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class VolumeChangeEventImpl extends PlayerEventBase<VolumeChangeEvent> implements VolumeChangeEvent {
    /**
     * Dotted JavaScript name of the volume-change processor, published as a constant.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.player_volumeChangedEvent_processor";

    public static final PlayerEventFactory<VolumeChangeEvent> FACTORY = new PlayerEventFactory<VolumeChangeEvent>() {
        @Override
        public VolumeChangeEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<VolumeChangeEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            // Argument order matters here. Both values are doubles, so swapping "currentTime" and
            // "volume" would still compile but would mix up what the two getters return.
            return new VolumeChangeEventImpl(
                    DateUtils.extractEventDate(eventJson),
                    json.getDouble("currentTime"),
                    json.getDouble("volume")
            );
        }
    };

    private final double currentTime;
    /**
     * Stored as given; nothing here clamps it to a range.
     */
    private final double volume;

    public VolumeChangeEventImpl(Date date, double currentTime, double volume) {
        super(PlayerEventTypes.VOLUMECHANGE, date);
        this.currentTime = currentTime;
        this.volume = volume;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    @Override
    public double getVolume() {
        return volume;
    }
}
