/*
 * Describes one ad of a Verizon Media source: its timing, size, creative and tracking data.
 * Callers can also listen for events about the ad. Companions are ads of the same type, and the
 * event and parameter maps are exposed as concrete HashMaps.
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;

import java.util.HashMap;
import java.util.List;

/**
 * An ad of a Verizon Media source.
 */
public interface VerizonMediaAd extends EventDispatcher<VerizonMediaAdEvent> {
    String getApiFramework();

    List<VerizonMediaAd> getCompanions();

    String getCreative();

    double getDuration();

    double getEndTime();

    HashMap<String, List<String>> getEvents();

    List<Object> getExtensions();

    HashMap<String, String> getFreeWheelParameters();

    double getHeight();

    String getMimeType();

    double getStartTime();

    double getWidth();
}
