/*
 * Value holder for one ad of a VOD response: its duration, size, creative and MIME type,
 * companions, extensions, parameter map and event map. Companions are of this same class, so an ad
 * can nest further ads to any depth. Every value is set once in the constructor, and the getters
 * return the stored arrays and maps themselves.
 */
package com.valsafen.android.internal.verizonmedia.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAd;

import java.util.HashMap;

public class VodAdImpl implements VerizonMediaResponseVodAd {

    /**
     * Stores arguments as given. creative and mimeType must be non-null to honour their getters'
     * annotations, while apiFramework may be null.
     */
    public VodAdImpl(
            double duration,
            String apiFramework,
            String creative,
            String mimeType,
            double width,
            double height,
            VodAdImpl[] companions,
            HashMap<String, Object>[] extensions,
            HashMap<String, String> fw_parameters,
            HashMap<String, String[]> events) {

        this.duration = duration;
        this.apiFramework = apiFramework;
        this.creative = creative;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.companions = companions;
        this.extensions = extensions;
        this.fw_parameters = fw_parameters;
        this.events = events;

    }

    @Override
    @Nullable
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public VerizonMediaResponseVodAd[] getCompanions() {
        // Returns the internal VodAdImpl array. Each companion may have its own companions, so
        // code walking them must handle nesting and a null array.
        return companions;
    }

    @Override
    @NonNull
    public String getCreative() {
        return creative;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public HashMap<String, String[]> getEvents() {
        return events;
    }

    @Override
    public HashMap<String, Object>[] getExtensions() {
        // Array of maps with Object values, so callers must check each value's type before
        // casting.
        return extensions;
    }

    @Override
    public HashMap<String, String> getFw_parameters() {
        return fw_parameters;
    }

    @Override
    public double getHeight() {
        // Stored as double, not int, so fractional sizes pass through unchanged.
        return height;
    }

    @Override
    @NonNull
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public double getWidth() {
        return width;
    }

    private String apiFramework;
    private String creative;
    private double duration;
    private HashMap<String, String[]> events;
    private HashMap<String, Object>[] extensions;
    private HashMap<String, String> fw_parameters;
    private String mimeType;
    private double width;
    private double height;
    private VodAdImpl[] companions;

}
