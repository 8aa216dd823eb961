/*
 * Holds one ad's data as decoded by AdFactory and raises ad events to listeners. Each handle
 * method builds an event of one type from the JSON payload with this ad as its source. It passes
 * the event to the shared player dispatcher under a JavaScript reference derived from the uid.
 * Listeners are added and removed on that dispatcher, keyed by this ad. Equality and hashing go by
 * the ad's stored data.
 */
package com.valsafen.android.internal.verizonmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEventTypes;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdEventImpl;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Implementation of the {@link com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd}
 * VerizonMedia ad API.
 */
public class AdImpl implements VerizonMediaAd, InternalEventDispatcher<VerizonMediaAdEvent> {
    // Fields
    private int uid;
    private double startTime;
    private double endTime;
    private double duration;
    private String apiFramework;
    private String creative;
    private String mimeType;
    private double width;
    private double height;
    /**
     * Maps each event name to its list of strings from the "events" JSON object.
     */
    private HashMap<String, List<String>> events;
    /**
     * Companions are full AdImpl objects sharing this ad's dispatcher.
     */
    private List<AdImpl> companions;
    private List<Object> extensions;
    /**
     * Parameter names mapped to string values, copied from "freeWheelParameters".
     */
    private HashMap<String, String> freewheel;
    // Collaborators
    private AbstractJavaScriptEventDispatcher playerEventDispatcher;

    /**
     * Creates a new AdImpl object.
     */
    public AdImpl(AbstractJavaScriptEventDispatcher playerEventDispatcher, int uid, double startTime, double endTime, double duration, String apiFramework, String creative, String mimeType, double width, double height, HashMap<String, List<String>> events, List<AdImpl> companions, List<Object> extensions, HashMap<String, String> freewheel) {
        // Stores the collections as given, without copying, so later changes to the caller's maps
        // or lists show through this ad.
        this.playerEventDispatcher = playerEventDispatcher;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.apiFramework = apiFramework;
        this.creative = creative;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.events = events;
        this.companions = companions;
        this.extensions = extensions;
        this.freewheel = freewheel;
    }

    @Override
    public <T extends VerizonMediaAdEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        // Listeners are stored by the player dispatcher keyed by this ad; removeEventListener must
        // get the same type and listener.
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdImpl ad = (AdImpl) o;
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        // Strings and collections use Objects.equals, which also treats two nulls as equal.
        // Companions compare recursively through this method.
        return Double.compare(ad.startTime, startTime) == 0 && Double.compare(ad.endTime, endTime) == 0 && Double.compare(ad.duration, duration) == 0 && Double.compare(ad.width, width) == 0 && Double.compare(ad.height, height) == 0 && Objects.equals(apiFramework, ad.apiFramework) && Objects.equals(creative, ad.creative) && Objects.equals(mimeType, ad.mimeType) && Objects.equals(events, ad.events) && Objects.equals(companions, ad.companions) && Objects.equals(extensions, ad.extensions) && Objects.equals(freewheel, ad.freewheel);
    }

    /**
     * Gets the {@link #apiFramework} of this {@link AdImpl}.
     */
    @Nullable
    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @NonNull
    @Override
    public List<VerizonMediaAd> getCompanions() {
        // Returns a fresh copy typed as the API interface, so changes to it do not reach this ad's
        // companion list.
        return new ArrayList<VerizonMediaAd>(companions);
    }

    @NonNull
    @Override
    public String getCreative() {
        return creative;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public double getEndTime() {
        return endTime;
    }

    @NonNull
    @Override
    public HashMap<String, List<String>> getEvents() {
        // Unlike getCompanions, this returns the map itself, so changes by the caller alter this
        // ad's data; getExtensions and getFreeWheelParameters do the same.
        return events;
    }

    @NonNull
    @Override
    public List<Object> getExtensions() {
        return extensions;
    }

    @NonNull
    @Override
    public HashMap<String, String> getFreeWheelParameters() {
        return freewheel;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public String getJsRef() {
        // The uid selects the ad on the JavaScript side: uid 7 gives
        // "verizonMediaAndroidClient.getAd(7)", the reference handed to the dispatcher with each
        // event.
        return "verizonMediaAndroidClient.getAd(" + uid + ")";
    }

    @NonNull
    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public double getStartTime() {
        return startTime;
    }

    public int getUid() {
        return uid;
    }

    @Override
    public double getWidth() {
        return width;
    }

    /**
     * Handles an ad begin event on this ad.
     */
    public void handleAdBegin(String jsonData) {
        // The event is built with no executor. Only the event type differs among the handle
        // methods, so a new ad event type needs only a copy of this method with its own constant.
        VerizonMediaAdEvent event = VerizonMediaAdEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdEventTypes.AD_BEGIN, new JsonObjectWrapper(jsonData).getInternalJSONObject(), this);

        playerEventDispatcher.handleEvent(getJsRef(), event, jsonData);
    }

    /**
     * Handles an ad complete event on this ad.
     */
    public void handleAdComplete(String jsonData) {
        VerizonMediaAdEvent event = VerizonMediaAdEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdEventTypes.AD_COMPLETE, new JsonObjectWrapper(jsonData).getInternalJSONObject(), this);

        playerEventDispatcher.handleEvent(getJsRef(), event, jsonData);
    }

    /**
     * Handles an ad end event on this ad.
     */
    public void handleAdEnd(String jsonData) {
        VerizonMediaAdEvent event = VerizonMediaAdEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdEventTypes.AD_END, new JsonObjectWrapper(jsonData).getInternalJSONObject(), this);

        playerEventDispatcher.handleEvent(getJsRef(), event, jsonData);
    }

    /**
     * Handles an ad firstQuartile event on this ad.
     */
    public void handleAdFirstQuartile(String jsonData) {
        // The quartile and midpoint handlers are called separately, and nothing here checks that
        // they arrive in playback order.
        VerizonMediaAdEvent event = VerizonMediaAdEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdEventTypes.AD_FIRST_QUARTILE, new JsonObjectWrapper(jsonData).getInternalJSONObject(), this);

        playerEventDispatcher.handleEvent(getJsRef(), event, jsonData);
    }

    /**
     * Handles an ad midpoint event on this ad.
     */
    public void handleAdMidpoint(String jsonData) {
        VerizonMediaAdEvent event = VerizonMediaAdEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdEventTypes.AD_MIDPOINT, new JsonObjectWrapper(jsonData).getInternalJSONObject(), this);

        playerEventDispatcher.handleEvent(getJsRef(), event, jsonData);
    }

    /**
     * Handles an ad thirdQuartile event on this ad.
     */
    public void handleAdThirdQuartile(String jsonData) {
        VerizonMediaAdEvent event = VerizonMediaAdEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdEventTypes.AD_THIRD_QUARTILE, new JsonObjectWrapper(jsonData).getInternalJSONObject(), this);

        playerEventDispatcher.handleEvent(getJsRef(), event, jsonData);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each double and folds in the collections' own hash codes, so changing
        // a stored map or list changes the hash.
        return Objects.hash(uid, startTime, endTime, duration, apiFramework, creative, mimeType, width, height, events, companions, extensions, freewheel);
    }

    @Override
    public <T extends VerizonMediaAdEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        // Must match the type and listener given to addEventListener for the dispatcher to drop
        // the listener.
        playerEventDispatcher.removeEventListener(this, type, listener);
    }
}
