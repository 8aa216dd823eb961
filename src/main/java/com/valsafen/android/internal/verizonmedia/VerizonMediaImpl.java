/*
 * Top-level Verizon Media object for a player. Constructing it builds the ads model and then the
 * bridge that lets the web app push ad events into that model. Its listener methods register on
 * the player's shared dispatcher with this object as the target. getJsRef gives the dispatcher the
 * JavaScript path "player.verizonMedia".
 */
package com.valsafen.android.internal.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaResponseEvent;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAds;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.JavaScriptExecutor;

public class VerizonMediaImpl implements VerizonMedia, InternalEventDispatcher<VerizonMediaResponseEvent> {
    private final static String PLAYER_VERIZONMEDIA_JS = "player.verizonMedia";
    /**
     * Taken from the player once and shared with the ads model, so listeners and ad events go
     * through one dispatcher.
     */
    private final AbstractJavaScriptEventDispatcher playerEventDispatcher;
    private AdsImpl ads;
    private final AdBridge bridge;

    public VerizonMediaImpl(WebViewPlayer player, JavaScriptExecutor javaScript) {
        this.playerEventDispatcher = player.getPlayerEventDispatcher();
        this.ads = new AdsImpl(player, javaScript);
        // Order matters: the ads model must exist first because the bridge is handed its break
        // list. The cast relies on AdsImpl.getAdBreaks returning the AdBreakListImpl it built.
        this.bridge = new AdBridge((AdBreakListImpl) this.ads.getAdBreaks(), javaScript);
    }

    @NonNull
    @Override
    public VerizonMediaAds getAds() {
        return this.ads;
    }

    @Override
    public String getJsRef() {
        return PLAYER_VERIZONMEDIA_JS;
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return this.playerEventDispatcher;
    }

    @Override
    public <T extends VerizonMediaResponseEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        // Listeners are keyed by this object and the event type. Removing one needs the same type
        // and the same listener instance.
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public <T extends VerizonMediaResponseEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }
}
