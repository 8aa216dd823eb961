/*
 * Reports a media segment that could not be found, built from three payload fields plus the date.
 * Through JsonObjectWrapper, FACTORY reads "segmentStartTime" as a double, "error" as a string and
 * "retryCount" as an int, in constructor-argument order. The instance exposes each value through
 * its own getter, and all three are fixed at construction.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.SegmentNotFoundEvent;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class SegmentNotFoundEventImpl extends PlayerEventBase<SegmentNotFoundEvent> implements SegmentNotFoundEvent {
    public static final PlayerEventFactory<SegmentNotFoundEvent> FACTORY = new PlayerEventFactory<SegmentNotFoundEvent>() {
        @Override
        public SegmentNotFoundEvent createEvent(JavaScriptExecutor javaScriptExecutor, SimpleEventType<SegmentNotFoundEvent, WebViewPlayer> eventType, JSONObject eventJson, WebViewPlayer player) {
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            // Example: a payload of {"segmentStartTime": 12.5, "error": "not found", "retryCount":
            // 2} gives getSegmentStartTime() 12.5, getError() "not found" and getRetryCount() 2.
            return new SegmentNotFoundEventImpl(
                    eventType,
                    DateUtils.extractEventDate(eventJson),
                    json.getDouble("segmentStartTime"),
                    json.getString("error"),
                    json.getInt("retryCount")
            );
        }
    };

    /**
     * Start time of the missing segment, copied as-is from the payload.
     */
    private final double segmentStartTime;
    private final String error;
    /**
     * Count as reported by the payload; this class neither increments nor validates it.
     */
    private final int retryCount;

    public SegmentNotFoundEventImpl(EventType<SegmentNotFoundEvent> eventType, Date date, double segmentStartTime, String error, int retryCount) {
        super(eventType, date);
        this.segmentStartTime = segmentStartTime;
        this.error = error;
        this.retryCount = retryCount;
    }

    @Override
    @NonNull
    public String getError() {
        return error;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public double getSegmentStartTime() {
        return segmentStartTime;
    }
}
