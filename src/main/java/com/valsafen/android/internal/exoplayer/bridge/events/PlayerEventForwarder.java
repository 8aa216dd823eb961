/*
 * Turns player happenings into JSON events for a JavaScript callback. It owns one
 * DroppedFrameCounter and one PlayerStateListener, both wired back to it; start registers them on
 * the player and stop removes the same instances. Each on* method wraps a type and string
 * arguments in a BridgeEvent, and sendEvent delivers it under the callback id given at
 * construction.
 */
package com.valsafen.android.internal.exoplayer.bridge.events;

import com.google.gson.Gson;
import com.valsafen.android.internal.bridge.JavaScriptCallbackHandler;
import com.valsafen.android.internal.exoplayer.DroppedFrameStats;
import com.valsafen.android.internal.exoplayer.ExoPlayerAdapter;
import com.valsafen.android.internal.util.gson.GsonHelper;

import java.util.Locale;

public class PlayerEventForwarder {
    private JavaScriptCallbackHandler callbackHandler;
    private int callbackId;
    private DroppedFrameCounter rendererListener;
    private PlayerStateListener playerListener;
    private ExoPlayerAdapter player;

    public PlayerEventForwarder(ExoPlayerAdapter player, JavaScriptCallbackHandler callbackHandler, int callbackId) {
        this.player = player;
        this.callbackHandler = callbackHandler;
        this.callbackId = callbackId;
        this.rendererListener = new DroppedFrameCounter(this);
        this.playerListener = new PlayerStateListener(this, player);
    }

    /**
     * The whole event, type and arguments together, becomes one JSON string passed as the single
     * callback argument.
     */
    private void sendEvent(BridgeEvent event) {
        String[] args = new String[]{GsonHelper.toJson(event)};
        callbackHandler.handle(callbackId, args);
    }

    public void onDRMError(EventType2 type, TrackType trackType) {
        // Locale.ROOT keeps lowercasing independent of the device locale, so VIDEO becomes "video"
        // even where Turkish rules would change the I.
        sendEvent(new BridgeEvent(type, trackType.toString().toLowerCase(Locale.ROOT)));
    }

    public void onDurationChange(long duration) {
        // The duration passes through unchanged as decimal text, in whatever unit the caller
        // supplies.
        sendEvent(new BridgeEvent(EventType2.DURATION_CHANGE, Long.toString(duration)));
    }

    public void onEnded() {
        sendEvent(new BridgeEvent(EventType2.ENDED));
    }

    public void onError(String message) {
        sendEvent(new BridgeEvent(EventType2.ERROR, message));
    }

    public void onMetricsChange(int droppedFrames) {
        DroppedFrameStats stats = new DroppedFrameStats(droppedFrames);
        // The stats are JSON-encoded here and then encoded again inside the event, so the receiver
        // sees them as a JSON string within the args array.
        BridgeEvent e = new BridgeEvent(EventType2.METRICS_CHANGE, new Gson().toJson(stats));
        sendEvent(e);
    }

    public void onPause() {
        sendEvent(new BridgeEvent(EventType2.PAUSE));
    }

    public void onPlay() {
        sendEvent(new BridgeEvent(EventType2.PLAY));
    }

    public void onPlaying() {
        sendEvent(new BridgeEvent(EventType2.PLAYING));
    }

    public void onSeeked() {
        sendEvent(new BridgeEvent(EventType2.SEEKED));
    }

    public void onWaiting() {
        sendEvent(new BridgeEvent(EventType2.WAITING));
    }

    public void start() {
        // Adding the listeners created in the constructor lets stop remove exactly these objects.
        player.addListener(playerListener);
        player.addVideoDebugListener(rendererListener);
    }

    public void stop() {
        player.removeListener(playerListener);
        player.removeVideoDebugListener(rendererListener);
    }
}
