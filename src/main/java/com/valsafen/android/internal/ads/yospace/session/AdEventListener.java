/*
 * Turns Yospace analytics callbacks into ad UI changes. When an advert starts, it builds UI items
 * from that advert's creatives and asks the bridge to show them. When an advert ends, it asks the
 * bridge to clear the UI. Break, tracking, timeline and VAST callbacks do no UI work. The bridge
 * given at construction is the only state, and every callback uses it from whatever thread the SDK
 * calls on.
 */
package com.valsafen.android.internal.ads.yospace.session;

import android.util.Log;

import com.valsafen.android.internal.ads.yospace.AdUiBridge;
import com.valsafen.android.internal.ads.yospace.AdUiItem;
import com.yospace.android.hls.analytic.AnalyticEventListener;
import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.hls.analytic.advert.LinearCreative;
import com.yospace.android.hls.analytic.advert.NonLinearCreative;
import com.yospace.android.hls.analytic.advert.StaticResource;
import com.yospace.android.xml.VastPayload;
import com.yospace.android.xml.VmapPayload;

import java.util.ArrayList;
import java.util.List;

public class AdEventListener implements AnalyticEventListener {

    /**
     * Debug-level work in each callback runs only when Log.isLoggable reports DEBUG as enabled for
     * this tag.
     */
    public static final String YOSPACE_DEBUG_TAG = "YOSPACE_DEBUG_TAG";
    /**
     * Receives every show and clear request from this listener; it is set once and never replaced.
     */
    private final AdUiBridge uiBridge;

    public AdEventListener(AdUiBridge uiBridge) {
        this.uiBridge = uiBridge;
    }

    @Override
    public void onTimelineUpdateReceived(VmapPayload vmapPayload) {

    }

    @Override
    public void onAdvertBreakEnd(AdBreak adBreak) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            String message = "onAdvertBreakEnd: " + (adBreak == null ? "null": adBreak);
        }
    }

    @Override
    public void onAdvertBreakStart(AdBreak adBreak) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            String message = "onAdvertBreakStart: " + (adBreak == null ? "null": adBreak);
        }
    }

    @Override
    public void onAdvertEnd(Advert advert) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            String message = "onAdvertEnd: " + (advert == null ? "null": advert);
        }
        // Clears on every advert end, even if the advert produced no items and nothing was shown.
        uiBridge.clearAdUi();
    }

    @Override
    public void onAdvertStart(Advert advert) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            String message = "onAdvertStart: " + (advert == null ? "null": advert);
        }
        // The advert must be non-null here, because createAdItems calls its getters directly.
        uiBridge.showAdUi(createAdItems(advert));
    }

    /**
     * Builds at most two items: a "linear" one carrying only the click-through URL, and a
     * "nonlinear" one from the first non-linear creative with a static resource. For example, an
     * advert with a linear creative and two non-linear creatives, where the first has a static
     * resource, gives two items; the second non-linear creative is ignored. An advert with neither
     * gives an empty list.
     */
    private ArrayList<AdUiItem> createAdItems(Advert advert) {
        ArrayList<AdUiItem> items = new ArrayList<>();
        LinearCreative linearCreative = advert.getLinearCreative();
        if (linearCreative != null) {
            String clickThroughUrl = linearCreative.getVideoClicks().getClickThroughUrl();
            items.add(new AdUiItem("linear", clickThroughUrl, null, null));
        }
        List<NonLinearCreative> nonLinearCreatives = advert.getNonLinearCreatives();
        // Expects a non-null list. Only index 0 is examined, so a first creative without a static
        // resource drops the non-linear item even if later ones have one.
        if (!nonLinearCreatives.isEmpty()) {
            NonLinearCreative nonLinearCreative = nonLinearCreatives.get(0);
            if (nonLinearCreative.getResource() instanceof StaticResource) {
                String clickThroughUrl = nonLinearCreative.getVideoClicks().getClickThroughUrl();
                String nonLinearUrl = nonLinearCreative.getResource().getUrl();
                // The creative's id fills the item's fourth argument.
                String htmlContent = nonLinearCreative.getId();
                items.add(new AdUiItem("nonlinear", clickThroughUrl, nonLinearUrl, htmlContent));
            }
        }
        return items;
    }

    @Override
    public void onTrackingUrlCalled(Advert advert, String type, String url) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            String message = "onTrackingUrlCalled: advert: " + advert.getId() + ", type: " + type + ", url: " + url;
        }
    }

    @Override
    public void onVastReceived(VastPayload vastPayload) {

    }
}
