/*
 * Holds one ad break's timing, skip offset and ads, and turns raw JSON from the player into typed
 * ad break events. Each handle method builds an event from the JSON payload with this break as its
 * source. It then hands the event to the shared player dispatcher under the JavaScript reference
 * built from the uid. Listeners are registered and removed on that same dispatcher, keyed by this
 * object. The update handler also refreshes the stored duration, and setSkipOffset forwards a new
 * value to the JavaScript side through the executor.
 */
package com.valsafen.android.internal.verizonmedia;

import androidx.annotation.Nullable;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEventTypes;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdList;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdBreakEventImpl;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.List;

/**
 * Implementation of the {@link com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak}
 * VerizonMedia ad break API.
 */
public class AdBreakImpl implements VerizonMediaAdBreak, InternalEventDispatcher<VerizonMediaAdBreakEvent> {
    // Fields
    private int uid;
    private double startTime;
    /**
     * Boxed so that an end time and a duration can be absent; the getters return them as they are,
     * possibly null.
     */
    private Double endTime;
    private Double duration;
    private double skipOffset;
    /**
     * Built in the constructor from the given list together with this break's uid, so the ads
     * share this break's dispatcher.
     */
    private AdListImpl ads;

    // Collaborators
    private AbstractJavaScriptEventDispatcher playerEventDispatcher;
    /**
     * May be null, as the constructor allows; only setSkipOffset uses it.
     */
    private JavaScriptExecutor javaScript;

    /**
     * Creates a new AdBreakImpl object.
     */
    public AdBreakImpl(AbstractJavaScriptEventDispatcher playerEventDispatcher,
                       int uid,
                       double startTime,
                       Double endTime,
                       Double duration,
                       List<AdImpl> ads,
                       double skipOffset,
                       @Nullable JavaScriptExecutor javaScriptExecutor) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.ads = new AdListImpl(playerEventDispatcher, uid, ads);
        this.skipOffset = skipOffset;
        this.javaScript = javaScriptExecutor;
    }

    @Override
    public <T extends VerizonMediaAdBreakEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        // Listeners are kept by the player dispatcher, keyed by this break, so removal must go
        // through removeEventListener with the same type and listener.
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public VerizonMediaAdList getAds() {
        return ads;
    }

    @Override
    @Nullable
    public Double getDuration() {
        return duration;
    }

    @Override
    @Nullable
    public Double getEndTime() {
        return endTime;
    }

    @Override
    public String getJsRef() {
        // The uid picks this break on the JavaScript side: uid 3 gives
        // "verizonMediaAndroidClient.getAdBreak(3)", and the dispatcher receives this string with
        // every event.
        return "verizonMediaAndroidClient.getAdBreak(" + uid + ")";
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public double getSkipOffset() {
        return skipOffset;
    }

    @Override
    public double getStartTime() {
        return startTime;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Handles an adbreak begin event on this ad break.
     */
    public void handleAdBreakBegin(String jsonData) {
        // No executor is passed here; the event is built from the parsed payload with this break
        // as the source.
        VerizonMediaAdBreakEvent event = VerizonMediaAdBreakEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdBreakEventTypes.ADBREAK_BEGIN, new JsonObjectWrapper(jsonData).getInternalJSONObject(), this);
        playerEventDispatcher.handleEvent(getJsRef(), event, jsonData);
    }

    /**
     * Handles an adbreak end event on this ad break.
     */
    public void handleAdBreakEnd(String jsonData) {
        VerizonMediaAdBreakEvent event = VerizonMediaAdBreakEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdBreakEventTypes.ADBREAK_END, new JsonObjectWrapper(jsonData).getInternalJSONObject(), this);
        playerEventDispatcher.handleEvent(getJsRef(), event, jsonData);
    }

    /**
     * Handles an adbreak skip event on this ad break.
     */
    public void handleAdBreakSkip(String jsonData) {
        VerizonMediaAdBreakEvent event = VerizonMediaAdBreakEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdBreakEventTypes.ADBREAK_SKIP, new JsonObjectWrapper(jsonData).getInternalJSONObject(), this);
        playerEventDispatcher.handleEvent(getJsRef(), event, jsonData);
    }

    /**
     * Handles an adbreak update event on this ad break.
     */
    public void handleAdBreakUpdate(String jsonData) {
        VerizonMediaAdBreakEvent event = VerizonMediaAdBreakEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdBreakEventTypes.UPDATE_ADBREAK, new JsonObjectWrapper(jsonData).getInternalJSONObject(), this);
        // ad breaks are allowed to update their durations, with an update adbreak event
        this.duration = event.getAdBreak().getDuration();

        // The duration is stored before dispatch, so a listener that calls getDuration on this
        // break during the update event already sees the new value.
        playerEventDispatcher.handleEvent(getJsRef(), event, jsonData);
    }

    @Override
    public <T extends VerizonMediaAdBreakEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public void setSkipOffset(double skipOffset) {
        // Only sends the call to JavaScript and needs a non-null executor: uid 3 and offset 5.0
        // produce "verizonMediaAndroidClient.setSkipOffset(3, 5.0)".
        javaScript.execute("verizonMediaAndroidClient.setSkipOffset(" + uid + ", " + skipOffset + ")");
    }
}
