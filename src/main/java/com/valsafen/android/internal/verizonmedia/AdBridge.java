/*
 * Receives calls from the web app through a JavaScript interface named "verizonMediaBridge" and
 * routes them into the Java-side ad model. Add and remove calls pass their JSON straight to the
 * shared ad break list. Break events first look up the target break by uid, and ad events then
 * also look up the ad inside that break. Each event's JSON goes to the matching handler. A call
 * whose uid matches nothing, or whose event type no case names, returns without doing anything.
 */
package com.valsafen.android.internal.verizonmedia;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.internal.util.JavaScriptExecutor;

public class AdBridge {
    private final AdBreakListImpl verizonMediaAdBreakList;

    @Nullable
    private AdBreakImpl findAdBreak(int adBreakUid) {
        for (VerizonMediaAdBreak adBreak : this.verizonMediaAdBreakList) {
            AdBreakImpl verizonMediaAdBreak = (AdBreakImpl) adBreak;
            if (verizonMediaAdBreak.getUid() == adBreakUid) {
                return verizonMediaAdBreak;
            }
        }
        return null;
    }

    @Nullable
    private AdImpl findAd(int adUid, @NonNull AdBreakImpl verizonMediaAdBreak) {
        for (VerizonMediaAd ad : verizonMediaAdBreak.getAds()) {
            AdImpl verizonMediaAd = (AdImpl) ad;
            if (verizonMediaAd.getUid() != adUid) continue;
            return verizonMediaAd;
        }
        return null;
    }

    /**
     * The list is stored before registration because every handler below reads it. Registering
     * exposes each annotated public method to the page's JavaScript under this name.
     */
    public AdBridge(AdBreakListImpl verizonMediaAdBreakList, JavaScriptExecutor javaScript) {
        this.verizonMediaAdBreakList = verizonMediaAdBreakList;
        // define javascript interface exposing java object to web-app
        javaScript.addJavaScriptInterface(this, "verizonMediaBridge");
    }

    /**
     * Both annotations are kept because the platform WebView and the Crosswalk (org.xwalk) runtime
     * each expose only the methods carrying their own annotation.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void handleAddAdBreak(String json) {
        this.verizonMediaAdBreakList.addAdBreak(json);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void handleRemoveAdBreak(String json) {
        this.verizonMediaAdBreakList.removeAdBreak(json);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void handleAdBreakEvent(int adBreakUid, String event_type, String json) {
        AdBreakImpl verizonMediaAdBreak = this.findAdBreak(adBreakUid);
        if (verizonMediaAdBreak == null) return;
        switch (event_type) {
            case "adbreakbegin": {
                verizonMediaAdBreak.handleAdBreakBegin(json);
                break;
            }
            case "adbreakend": {
                verizonMediaAdBreak.handleAdBreakEnd(json);
                break;
            }
            case "updateadbreak": {
                verizonMediaAdBreak.handleAdBreakUpdate(json);
                break;
            }
            case "adbreakskip": {
                verizonMediaAdBreak.handleAdBreakSkip(json);
                break;
            }
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void handleAdEvent(int adBreakUid, int adUid, String event_type, String json) {
        AdBreakImpl adBreakImpl = this.findAdBreak(adBreakUid);
        if (adBreakImpl == null) return;
        AdImpl verizonMediaAd = this.findAd(adUid, adBreakImpl);
        if (verizonMediaAd == null) return;
        switch (event_type) {
            case "adbegin": {
                verizonMediaAd.handleAdBegin(json);
                break;
            }
            case "adend": {
                verizonMediaAd.handleAdEnd(json);
                break;
            }
            case "adcomplete": {
                verizonMediaAd.handleAdComplete(json);
                break;
            }
            case "adfirstquartile": {
                verizonMediaAd.handleAdFirstQuartile(json);
                break;
            }
            case "admidpoint": {
                verizonMediaAd.handleAdMidpoint(json);
                break;
            }
            case "adthirdquartile": {
                verizonMediaAd.handleAdThirdQuartile(json);
                break;
            }
            // "removead" is handled by the break's ad list rather than by the ad itself, so the ad
            // can be taken out of the list. This relies on getAds() returning an AdListImpl. As
            // the last case, it needs no break.
            case "removead": {
                // redirected to AdListImpl
                AdListImpl adListImpl = (AdListImpl) adBreakImpl.getAds();
                adListImpl.handleRemoveAd(json);
            }
        }
    }
}
