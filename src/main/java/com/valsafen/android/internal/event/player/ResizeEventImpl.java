/*
 * Describes a change in the player's video dimensions, storing the new width and height together
 * with the playback position and timestamp. All three numbers come from JsonObjectWrapper, with
 * width and height read as ints. The event type is always PlayerEventTypes.RESIZE.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.ResizeEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class ResizeEventImpl extends PlayerEventBase<ResizeEvent> implements ResizeEvent {

    public static final PlayerEventFactory<ResizeEvent> FACTORY = new PlayerEventFactory<ResizeEvent>() {
        @Override
        public ResizeEvent createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<ResizeEvent, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
            // Width comes before height in the constructor, while the getters list height first.
            // Both are ints, so mixing up the order compiles without warning. For a 1280 by 720
            // payload, getWidth returns 1280 and getHeight returns 720.
            return new ResizeEventImpl(
                    DateUtils.extractEventDate(json),
                    wrapper.getDouble("currentTime"),
                    wrapper.getInt("width"),
                    wrapper.getInt("height")
            );
        }
    };

    private final double currentTime;
    private final int width;
    private final int height;

    public ResizeEventImpl(Date timeStamp, double currentTime, int width, int height) {
        super(PlayerEventTypes.RESIZE, timeStamp);
        this.currentTime = currentTime;
        this.width = width;
        this.height = height;
    }

    @Override
    public double getCurrentTime() { return currentTime; }

    @Override
    public int getHeight() { return height; }

    @Override
    public int getWidth() { return width; }
}
