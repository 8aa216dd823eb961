/*
 * Covers Moat viewability tracking of a video ad: starting Moat with options and the application,
 * and tracking an ad with its metadata, total ad break duration and view. It also covers reporting
 * ad events with a time, reporting the player volume, and stopping.
 */
package com.valsafen.android.internal.source.moat;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.analytics.MoatOptions;
import com.valsafen.android.internal.source.moat.reflection.MoatAdEvent;

import java.util.Map;

/**
 * Ad viewability tracking with the Moat SDK.
 */
public interface MoatInterface {
    boolean start(@NonNull MoatOptions moatOptions, Application application);

    boolean trackVideoAd(Map<String, String> metadata, int totalAdBreakDuration, View adView);

    void dispatchEvent(MoatAdEvent event, int time);

    void setPlayerVolume(double volume);

    void stopTracking();
}
