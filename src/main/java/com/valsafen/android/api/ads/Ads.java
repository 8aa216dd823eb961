/*
 * The per-player ad API: it dispatches AdEvents, exposes the DAI and OMID parts, schedules and
 * skips ads, and answers state queries.
 */
package com.valsafen.android.api.ads;

import com.valsafen.android.api.ads.dai.GoogleDai;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.ads.AdEvent;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.addescription.AdDescription;

import java.util.List;

/**
 * The ads of the player.
 */
public interface Ads extends EventDispatcher<AdEvent> {
    GoogleDai getDai();

    Omid getOmid();

    /**
     * The request methods return nothing; each answer arrives later through the RequestCallback
     * passed in.
     */
    void requestCurrentAdBreak(RequestCallback<AdBreak> callback);

    void requestCurrentAds(RequestCallback<List<Ad>> callback);

    void requestPlaying(RequestCallback<Boolean> callback);

    void requestScheduledAds(RequestCallback<List<Ad>> callback);

    void schedule(AdDescription adDescription);

    void skip();
}
