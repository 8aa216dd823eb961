/*
 * Mirrors the player's VR settings (direction, stereo mode, state and vertical field of view) on
 * the Java side and keeps them in step with the JavaScript player. The setters update the cached
 * field and run an assignment on the player.vr object through the JavaScript executor. Three
 * processors, registered at construction, overwrite the cached direction, stereo flag and state
 * whenever the JavaScript player reports a change. Adding and removing listeners is delegated to
 * the shared player event dispatcher, with this object as the source.
 */
package com.valsafen.android.internal.vr;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.vr.VREvent;
import com.valsafen.android.api.event.vr.VREventTypes;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.vr.VRDirection;
import com.valsafen.android.api.vr.VRState;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

public class VrIntegration implements VR, InternalEventDispatcher<VREvent> {

    private final JavaScriptExecutor javaScript;
    /**
     * Set to a zero direction in the constructor, so getDirection has a value before any
     * DIRECTIONCHANGE event arrives.
     */
    private @NonNull VRDirection direction;
    private boolean stereo = false;
    /**
     * Stays UNAVAILABLE until the first STATECHANGE event is processed.
     */
    private VRState state = VRState.UNAVAILABLE;
    /**
     * Defaults to 0.0 and is only written by setVerticalFOV; no event processor updates it, so it
     * holds the last value accepted by the setter.
     */
    private double verticalFOV;
    /**
     * The JavaScript expression for the player's VR object; getJsRef returns it and the setters
     * build their assignments on it.
     */
    private String PLAYER_VR_JS = "player.vr";

    private final AbstractJavaScriptEventDispatcher playerEventDispatcher;

    /**
     * Each processor reads one named entry from the event payload and stores it in the matching
     * field; passing this as owner ties the processors to this integration in the dispatcher.
     */
    private void registerEventProcessors() {
        this.playerEventDispatcher.addEventProcessor(this, VREventTypes.DIRECTIONCHANGE, new EventProcessor() {
            @Override
            public void handle(Event event, JsonObjectWrapper data) {
                direction = LiteEventUtils.parseObjectFromLiteData(data, "direction", VRDirection.class);
            }
        });
        this.playerEventDispatcher.addEventProcessor(this, VREventTypes.STEREOCHANGE, new EventProcessor() {
            @Override
            public void handle(Event event, JsonObjectWrapper data) {
                stereo = LiteEventUtils.extractBooleanFromLiteData(data, "stereo");
            }
        });
        this.playerEventDispatcher.addEventProcessor(this, VREventTypes.STATECHANGE, new EventProcessor() {
            @Override
            public void handle(Event event, JsonObjectWrapper data) {
                state = LiteEventUtils.parseObjectFromLiteData(data, "state", VRState.class);
            }
        });
    }

    /**
     * registerEventProcessors uses playerEventDispatcher, so it must run after that field is
     * assigned or it would dereference null.
     */
    public VrIntegration(AbstractJavaScriptEventDispatcher playerEventDispatcher, JavaScriptExecutor javaScriptExecutor) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.javaScript = javaScriptExecutor;
        this.direction = new VRDirection(0, 0, 0);
        this.registerEventProcessors();
    }

    @Override
    public <T extends VREvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        // Passing this as the source lets the shared dispatcher keep VR listeners apart from those
        // of other player parts.
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public @NonNull VRDirection getDirection() {
        return this.direction;
    }

    @Override
    public String getJsRef() {
        return this.PLAYER_VR_JS;
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public @NonNull VRState getState() {
        return state;
    }

    @Override
    public boolean getStereo() {
        return stereo;
    }

    @Override
    public double getVerticalFOV() {
        return this.verticalFOV;
    }

    @Override
    public <T extends VREvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public void setDirection(@NonNull VRDirection direction) {
        // A null direction is ignored, leaving both the cached value and the player unchanged.
        if(direction == null) {
            return;
        }

        this.direction = direction;

        // Produces "player.vr.direction = " followed by the Gson JSON of the direction, so the
        // page receives the whole object in a single assignment.
        String js = String.format("%s.direction = %s", getJsRef(), GsonHelper.toJson(direction));
        this.javaScript.execute(js);
    }

    @Override
    public void setStereo(boolean stereo) {
        // For example, setStereo(true) runs "player.vr.stereo = true" and only then updates the
        // cached flag.
        this.javaScript.execute(this.PLAYER_VR_JS + ".stereo = " + stereo);
        this.stereo = stereo;
    }

    @Override
    public void setVerticalFOV(double verticalFOV) {
        // Values outside 0 to 180 inclusive are dropped silently; for example, 200 changes
        // nothing, while 90 caches 90.0 and runs "player.vr.verticalFOV = 90.0", because a double
        // concatenates with a decimal point.
        if(verticalFOV < 0 || verticalFOV > 180){
            return;
        }
        this.verticalFOV = verticalFOV;
        this.javaScript.execute(getJsRef() + ".verticalFOV = " + verticalFOV);
    }
}
