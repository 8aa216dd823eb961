/*
 * Reports ad playback to a Moat tracker for each source that has Moat options. handleNewSource
 * starts or stops tracking, using the global options first and the source's analytics list
 * otherwise. start registers ad-break listeners. A break start adds the AD_BEGIN listener, and for
 * a qualifying linear ad that begins video tracking and registers per-ad listeners. Those
 * listeners turn player and ad events into Moat events, each stamped with the current playback
 * time. Every registration is recorded in eventProcessors so a break end can remove the per-ad set
 * and stop can remove all of them.
 */
package com.valsafen.android.internal.source.moat;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.valsafen.android.api.ads.GoogleImaAd;
import com.valsafen.android.api.ads.LinearAd;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdBeginEvent;
import com.valsafen.android.api.event.ads.AdBreakBeginEvent;
import com.valsafen.android.api.event.ads.AdBreakEndEvent;
import com.valsafen.android.api.event.ads.AdEndEvent;
import com.valsafen.android.api.event.ads.AdsEventTypes;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.analytics.AnalyticsIntegration;
import com.valsafen.android.api.source.analytics.MoatOptions;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.global.GlobalImpl;
import com.valsafen.android.internal.player.AsyncSourceChangePreProcessor;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.source.moat.reflection.MoatAdEvent;
import com.valsafen.android.internal.util.ThreadUtils;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoatAdTracker implements AsyncSourceChangePreProcessor {

    private static final String GDFP_STRING = "GDFP";
    /**
     * In seconds; multiplied by 1000 when passed to trackVideoAd.
     */
    private static final int MAX_AD_DURATION = 20;
    /**
     * Sent in place of the playback time while the duration workaround is active.
     */
    private static final Integer TIME_UNAVAILABLE = Integer.MIN_VALUE;

    private final WebViewPlayer player;
    private final MoatOptions globalMoatOptions;

    private View adHolderView;
    private final GlobalImpl valsaFenGlobal;
    private MoatInterface moatHelper;
    /**
     * True only after trackVideoAd accepted the current ad; dispatchEventThen sends nothing while
     * it is false.
     */
    private boolean isTracking;
    /**
     * Holds the result of moatHelper.start; start and stop return early based on it.
     */
    private boolean isRunning;
    /**
     * Once set, every event reports TIME_UNAVAILABLE until the ad-end processor clears it.
     */
    private boolean isTimeAndDurationWorkaroundApplied;
    /**
     * Registrations per dispatcher, kept so removeEventProcessors can undo them.
     */
    private HashMap<InternalEventDispatcher, List<Pair<EventType, EventProcessor>>> eventProcessors = new HashMap<>();
    /**
     * Handles events from both the ad and player dispatchers by name; "error" and "ended" both
     * report stopped, and unlisted names are ignored.
     */
    private EventProcessor commonEventProcessor = new EventProcessor() {
        @Override
        public void handle(Event event, JsonObjectWrapper json) {
            switch (event.getType().getName()) {
                case "pause":
                    dispatchEvent(MoatAdEvent.AD_EVT_PAUSED);
                    break;
                case "play":
                case "playing":
                    dispatchEvent(MoatAdEvent.AD_EVT_PLAYING);
                    break;
                case "error":
                case "ended":
                    dispatchEvent(MoatAdEvent.AD_EVT_STOPPED);
                    break;
                case "admidpoint":
                    dispatchEvent(MoatAdEvent.AD_EVT_MID_POINT);
                    break;
                case "adfirstquartile":
                    dispatchEvent(MoatAdEvent.AD_EVT_FIRST_QUARTILE);
                    break;
                case "adthirdquartile":
                    dispatchEvent(MoatAdEvent.AD_EVT_THIRD_QUARTILE);
                    break;
            }
        }
    };
    private EventProcessor<AdBeginEvent> eventProcessorAdBegin = new EventProcessor<AdBeginEvent>() {
        @Override
        public void handle(final AdBeginEvent event, JsonObjectWrapper json) {

            // The time request is asynchronous, so the helper may have been cleared by stop before
            // the callback runs.
            player.requestCurrentTime(new RequestCallback<Double>() {
                @Override
                public void handleResult(Double result) {
                    if (moatHelper == null) {
                        return;
                    }
                    GoogleImaAd ad = (GoogleImaAd) event.getAd();
                    // Only linear ads whose first wrapper ad system is "GDFP" are tracked, e.g.
                    // wrapper systems ["GDFP"], type "linear", duration 15 gives 15000 passed to
                    // trackVideoAd.
                    if (ad.getWrapperAdSystems().size() > 0 && ad.getWrapperAdSystems()
                            .get(0)
                            .equals(GDFP_STRING) && ad.getType()
                            .equals("linear")) {
                        // Example: a duration of 0 becomes 20, so 20000 is passed and all times
                        // are reported as unavailable.
                        int duration = ((LinearAd) ad).getDuration();
                        if (duration <= 0) { // unknown duration: use the maximum and stop reporting playback times
                            isTimeAndDurationWorkaroundApplied = true;
                            duration = MAX_AD_DURATION;
                        }

                        HashMap<String, String> ids = new HashMap<>();
                        // Keys level3 and level4 take the first wrapper ad id and the first
                        // wrapper creative id.
                        ids.put("level3", ad.getWrapperAdIds().get(0));
                        ids.put("level4", ad.getWrapperCreativeIds().get(0));

                        // Per-ad listeners and the start event are added only when Moat accepted
                        // the ad.
                        isTracking = moatHelper.trackVideoAd(ids, duration * 1000, adHolderView);
                        if (isTracking) {
                            addListeners();
                            dispatchEvent(MoatAdEvent.AD_EVT_START);
                        }
                    }
                }
            });

        }
    };
    private EventProcessor<AdEndEvent> eventProcessorAdEnd = new EventProcessor<AdEndEvent>() {
        @Override
        public void handle(AdEndEvent event, JsonObjectWrapper json) {
            // Complete is sent while isTracking is still true; stopping first would make
            // dispatchEventThen drop it.
            dispatchEventThen(MoatAdEvent.AD_EVT_COMPLETE, new Runnable() {
                @Override
                public void run() {
                    stopTracking();
                    isTimeAndDurationWorkaroundApplied = false;
                }
            });
        }
    };

    private EventProcessor<VolumeChangeEvent> volumeChangeEventProcessor = new EventProcessor<VolumeChangeEvent>() {
        @Override
        public void handle(VolumeChangeEvent event, JsonObjectWrapper json) {
            moatHelper.setPlayerVolume(event.getVolume());
        }
    };

    /**
     * When globalMoatOptions is non-null, handleNewSource uses it for every source instead of the
     * source's own options.
     */
    public MoatAdTracker(@NonNull View adHolderView, @NonNull WebViewPlayer player, MoatOptions globalMoatOptions) {
        this.player = player;
        this.adHolderView = adHolderView;
        this.globalMoatOptions = globalMoatOptions;

        valsaFenGlobal = GlobalImpl.getSharedInstance(adHolderView.getContext());
    }

    /**
     * Registered after trackVideoAd succeeds, and removed again by removeListeners at the break
     * end.
     */
    private void addListeners() {
        InternalEventDispatcher adsImpl = (InternalEventDispatcher) player.getAds();

        addEventProcessor(adsImpl, AdsEventTypes.AD_END, eventProcessorAdEnd);
        addEventProcessor(adsImpl, AdsEventTypes.AD_FIRST_QUARTILE, commonEventProcessor);
        addEventProcessor(adsImpl, AdsEventTypes.AD_MIDPOINT, commonEventProcessor);
        addEventProcessor(adsImpl, AdsEventTypes.AD_THIRD_QUARTILE, commonEventProcessor);

        addEventProcessor(player, PlayerEventTypes.PAUSE, commonEventProcessor);
        addEventProcessor(player, PlayerEventTypes.PLAY, commonEventProcessor);

        addEventProcessor(player, PlayerEventTypes.VOLUMECHANGE, volumeChangeEventProcessor);

        addEventProcessor(player, PlayerEventTypes.ENDED, commonEventProcessor);
        addEventProcessor(player, PlayerEventTypes.ERROR, commonEventProcessor);
    }

    /**
     * Returns the first analytics entry with the MOAT integration, or null when there is none.
     */
    private MoatOptions findMoatOptions(SourceDescription newSourceDescription) {
        for (AnalyticsDescription description : newSourceDescription.getAnalytics()) {
            if (description.getIntegration() == AnalyticsIntegration.MOAT) {
                return (MoatOptions) description;
            }
        }
        return null;
    }

    /**
     * Add the ad break listeners that enable ad tracking
     */
    private void addAdBreakListeners() {
        final InternalEventDispatcher adsImpl = (InternalEventDispatcher) player.getAds();

        // The AD_BEGIN listener is added at each break start and removed with the per-ad listeners
        // at the break end.
        this.addEventProcessor(adsImpl, AdsEventTypes.AD_BREAK_BEGIN,
                new EventProcessor<AdBreakBeginEvent>() {
                    @Override
                    public void handle(AdBreakBeginEvent event, JsonObjectWrapper json) {
                        MoatAdTracker.this.addEventProcessor(adsImpl, AdsEventTypes.AD_BEGIN, eventProcessorAdBegin);
                    }
                });

        addEventProcessor(adsImpl, AdsEventTypes.AD_BREAK_END,
                new EventProcessor<AdBreakEndEvent>() {
                    @Override
                    public void handle(AdBreakEndEvent event, JsonObjectWrapper json) {
                        // Only listeners are removed here; tracking is stopped by the ad-end
                        // processor.
                        removeListeners();
                    }
                });
    }

    /**
     * Remove the AD_BEGIN listener and all listeners added when event AD_BEGIN was received
     */
    private void removeListeners() {
        InternalEventDispatcher adsImpl = (InternalEventDispatcher) player.getAds();

        removeEventProcessor(adsImpl, AdsEventTypes.AD_BEGIN, eventProcessorAdBegin);
        removeEventProcessor(adsImpl, AdsEventTypes.AD_END, eventProcessorAdEnd);
        removeEventProcessor(adsImpl, AdsEventTypes.AD_FIRST_QUARTILE, commonEventProcessor);
        removeEventProcessor(adsImpl, AdsEventTypes.AD_MIDPOINT, commonEventProcessor);
        removeEventProcessor(adsImpl, AdsEventTypes.AD_THIRD_QUARTILE, commonEventProcessor);

        removeEventProcessor(player, PlayerEventTypes.PAUSE, commonEventProcessor);
        removeEventProcessor(player, PlayerEventTypes.PLAY, commonEventProcessor);

        removeEventProcessor(player, PlayerEventTypes.VOLUMECHANGE, volumeChangeEventProcessor);

        removeEventProcessor(player, PlayerEventTypes.ENDED, commonEventProcessor);
        removeEventProcessor(player, PlayerEventTypes.ERROR, commonEventProcessor);
    }

    /**
     * Stop tracking
     */
    private void stopTracking() {
        // isTracking is cleared even when there is no helper to stop.
        if (moatHelper != null && isTracking) {
            moatHelper.stopTracking();
        }
        isTracking = false;
    }

    /*
     * Remove all event processors from the player
     */
    private void removeEventProcessors() {
        // Unregisters every recorded pair from the player's event dispatcher, then empties the
        // record.
        for (Map.Entry<InternalEventDispatcher, List<Pair<EventType, EventProcessor>>> disp : eventProcessors.entrySet()) {
            for (Pair<EventType, EventProcessor> pair : disp.getValue()) {
                player.getPlayerEventDispatcher()
                        .removeEventProcessor(disp.getKey(), pair.first, pair.second);
            }
            disp.getValue().clear();
        }
        eventProcessors.clear();
    }

    /*
     * Stop this instance of MoatAdTracker
     */
    public synchronized void stop() {
        // Repeated calls return here and do nothing.
        if (!isRunning) {
            return;
        }
        removeEventProcessors();
        stopTracking();
        // Cleared after stopTracking so pending time callbacks skip dispatch.
        moatHelper = null;
        isRunning = false;
    }

    private void addEventProcessor(InternalEventDispatcher dispatcher,
                                   EventType type, EventProcessor proc) {
        player.getPlayerEventDispatcher().addEventProcessor(dispatcher, type, proc);
        // The list for a dispatcher is created at its first registration.
        if (!eventProcessors.containsKey(dispatcher)) {
            eventProcessors.put(dispatcher, new ArrayList<Pair<EventType, EventProcessor>>());
        }
        eventProcessors.get(dispatcher).add(new Pair(type, proc));
    }

    private void removeEventProcessor(final InternalEventDispatcher dispatcher, EventType type, EventProcessor proc) {
        if (eventProcessors.containsKey(dispatcher)) {
            // The new list keeps each pair that is not the same type and processor object. A
            // dispatcher with no record is neither unregistered nor changed.
            ArrayList<Pair<EventType, EventProcessor>> entryList = new ArrayList<>();
            player.getPlayerEventDispatcher().removeEventProcessor(dispatcher, type, proc);
            for (Pair<EventType, EventProcessor> pair : eventProcessors.get(dispatcher)) {
                if (pair.first != type || pair.second != proc) {
                    entryList.add(pair);
                }
            }
            eventProcessors.put(dispatcher, entryList);
        }
    }

    private void dispatchEvent(final MoatAdEvent event) {
        dispatchEventThen(event, null);
    }

    private void dispatchEventThen(final MoatAdEvent event, final Runnable postExecution) {
        // Checked now; an event already in flight when tracking stops is dropped once moatHelper
        // is gone.
        if (!isTracking) {
            return;
        }
        player.requestCurrentTime(new RequestCallback<Double>() {
            @Override
            public void handleResult(Double result) {
                if (moatHelper != null) {
                    // The time is truncated toward zero, e.g. 12.8 is sent as 12.
                    moatHelper.dispatchEvent(event, isTimeAndDurationWorkaroundApplied ? TIME_UNAVAILABLE : result.intValue());
                }
                if (postExecution != null) {
                    // Runs on the main thread only after the event has been handed to the helper.
                    ThreadUtils.postToMainThread(postExecution);
                }
            }
        });

    }

    @Override
    public void handleNewSource(SourceDescription newSourceDescription, RequestCallback<SourceDescription> callback) {
        if (newSourceDescription != null) {
            // Global options take precedence; the source's analytics are searched only when none
            // were given at construction.
            MoatOptions options = globalMoatOptions != null ? globalMoatOptions : findMoatOptions(newSourceDescription);
            if (options != null) {
                // Stopped first because start returns early while running, so the new options take
                // effect.
                if (isRunning) {
                    stop();
                }
                start(options);
            } else { //Moat configuration not found
                stop();
            }
        } else {
            stop();
        }

        // The source is always passed on unchanged, whatever tracking decision was made.
        callback.handleResult(newSourceDescription);
    }

    public synchronized void start(@NonNull MoatOptions moatOptions) {
        if (isRunning) {
            return;
        }

        // A new helper is created on each start, using the namespace from the options.
        moatHelper = new ReflectiveMoatTracker(moatOptions.getNamespace());

        isRunning = moatHelper.start(moatOptions, valsaFenGlobal.getApplication());

        // Only break-level listeners are added here; the per-ad ones follow at AD_BEGIN.
        addAdBreakListeners();
    }
}
