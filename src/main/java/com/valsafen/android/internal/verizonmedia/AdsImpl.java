/*
 * Entry point for ad data. It owns one ad break list built on the player's event dispatcher and
 * answers current-break and current-ads queries by delegating to that list. skip changes no Java
 * state; it only sends a script to the web player.
 */
package com.valsafen.android.internal.verizonmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreakList;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdList;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAds;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.JavaScriptExecutor;

public class AdsImpl implements VerizonMediaAds {
    /**
     * Script prefix for the ads object. skip() appends to it to produce
     * "player.verizonMedia.ads.skip();".
     */
    private final static String PLAYER_VERIZONMEDIA_ADS_JS = "player.verizonMedia.ads";
    private AdBreakListImpl adbreakList;
    private JavaScriptExecutor javaScript;

    public static final String VERIZONMEDIA_EVENT_NULLIFIER_FUNC = "verizonMediaAndroidClient.emptyProcessor";
    public static final String VERIZONMEDIA_REMOVE_AD_PROCESSOR = "verizonMediaAndroidClient.removeAdProcessor";

    public AdsImpl(WebViewPlayer player, JavaScriptExecutor javaScript) {
        this.javaScript = javaScript;
        // The list is built here and kept for the object's lifetime. getAdBreaks always returns
        // this same instance, which callers elsewhere cast back to AdBreakListImpl.
        this.adbreakList = new AdBreakListImpl(player.getPlayerEventDispatcher(), javaScript);
    }

    @NonNull
    @Override
    public VerizonMediaAdBreakList getAdBreaks() {
        return this.adbreakList;
    }

    @Nullable
    @Override
    public VerizonMediaAdBreak getCurrentAdBreak() {
        // Returns whatever the list reports, including null.
        return this.adbreakList.getCurrentAdBreak();
    }

    @Nullable
    @Override
    public VerizonMediaAdList getCurrentAds() {
        return this.adbreakList.getCurrentAds();
    }

    @Override
    public void skip() {
        // Fire-and-forget: any result or error of the script does not come back through this
        // method.
        javaScript.execute(PLAYER_VERIZONMEDIA_ADS_JS + ".skip();");
    }
}
