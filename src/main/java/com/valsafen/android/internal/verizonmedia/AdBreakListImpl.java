/*
 * Keeps the ordered ad breaks announced by the player and tracks which break is playing.
 * addAdBreak and removeAdBreak parse the JSON into a list event, update the list and the per-break
 * event processors, and then dispatch the event under a fixed JavaScript reference. Processors
 * attached to each added break's begin, end and skip events set the current break on begin and
 * clear it on end or skip. Listeners and processors are stored by the player dispatcher, not here.
 */
package com.valsafen.android.internal.verizonmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEventTypes;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEventTypes;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreakList;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdList;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdBreakListEventImpl;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of the {@link com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreakList}
 * VerizonMedia ad breaks API.
 */
public class AdBreakListImpl implements VerizonMediaAdBreakList, InternalEventDispatcher<VerizonMediaAdBreakListEvent> {

    /**
     * Kept in the order breaks were added; getItem and the iterator follow this order.
     */
    private List<AdBreakImpl> adBreaks = new ArrayList<>();

    /**
     * Set only by the begin processor and cleared by the end and skip processors; it is null
     * before the first begin and between breaks.
     */
    private AdBreakImpl currentAdBreak;

    /**
     * The name of the JavaScript linked to this dispatcher.
     */
    private static final String PLAYER_VERIZONMEDIA_ADBREAKLIST_JS = "player.verizonMedia.ads.adBreaks";

    // Collaborators
    private AbstractJavaScriptEventDispatcher playerEventDispatcher;
    private JavaScriptExecutor javaScript;

    /**
     * Runs on a begin event of any registered break and records the event's ad break as current;
     * the cast assumes the event carries an AdBreakImpl.
     */
    private EventProcessor adBreakBeginProcessor = new EventProcessor() {
        @Override
        public void handle(Event event, JsonObjectWrapper srcJsonObject) {
            VerizonMediaAdBreakEvent adBreakEvent = (VerizonMediaAdBreakEvent) event;
            currentAdBreak = (AdBreakImpl) adBreakEvent.getAdBreak();
        }
    };

    /**
     * End and skip both clear the current break, so getCurrentAds returns null afterwards until
     * the next begin.
     */
    private EventProcessor adBreakEndProcessor = new EventProcessor() {
        @Override
        public void handle(Event event, JsonObjectWrapper srcJsonObject) {
            currentAdBreak = null;
        }
    };

    private EventProcessor adBreakSkipProcessor = new EventProcessor() {
        @Override
        public void handle(Event event, JsonObjectWrapper srcJsonObject) {
            currentAdBreak = null;
        }
    };

    /**
     * Creates a new AdBreakListImpl object.
     */
    public AdBreakListImpl(AbstractJavaScriptEventDispatcher playerEventDispatcher,
                           JavaScriptExecutor executor) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.javaScript = executor;
    }

    @Override
    public <T extends VerizonMediaAdBreakListEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public String getJsRef() {
        return PLAYER_VERIZONMEDIA_ADBREAKLIST_JS;
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @NonNull
    @Override
    public Iterator<VerizonMediaAdBreak> iterator() {
        // Iterates over a copy, so adding or removing breaks while a caller iterates does not
        // disturb the caller's loop.
        return new ArrayList<VerizonMediaAdBreak>(adBreaks).iterator();
    }

    @Override
    public int length() {
        return adBreaks.size();
    }

    @Override
    public <T extends VerizonMediaAdBreakListEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    //PUBLIC

    /**
     * Signals that a new ad break has been added to the ad breaks.
     */
    public void addAdBreak(String jsonAdBreak) {
        // The executor is handed to the event factory here, while removal passes null.
        VerizonMediaAdBreakListEvent event = VerizonMediaAdBreakListEventImpl.FACTORY.createEvent(javaScript, (SimpleEventType) VerizonMediaAdBreakListEventTypes.ADD_ADBREAK, new JsonObjectWrapper(jsonAdBreak).getInternalJSONObject(), this);
        AdBreakImpl adBreak = (AdBreakImpl) event.getAdBreak();

        // Processors are attached and the break is stored before dispatch, so listeners of the add
        // event already find it in the list, and its later begin, end and skip events update the
        // current break.
        registerAdBreakProcessors(adBreak);
        adBreaks.add(adBreak);

        playerEventDispatcher.handleEvent(getJsRef(), event, jsonAdBreak);
    }

    /**
     * Gets the {@link VerizonMediaAdBreak} item at given index.
     */
    @Override
    public VerizonMediaAdBreak getItem(int index) {
        return this.adBreaks.get(index);
    }

    /**
     * Gets the {@link VerizonMediaAdBreak} object that is currently being played.
     */
    @Nullable
    public VerizonMediaAdBreak getCurrentAdBreak() {
        return currentAdBreak;
    }

    /**
     * Returns the current {@link VerizonMediaAdList} that is being played.
     */
    @Nullable
    public VerizonMediaAdList getCurrentAds() {
        // Null when no break is playing, for example before the first begin or after an end or
        // skip.
        return currentAdBreak != null ? currentAdBreak.getAds() : null;
    }

    public void removeAdBreak(String jsonAdBreak) {
        VerizonMediaAdBreakListEvent event = VerizonMediaAdBreakListEventImpl.FACTORY.createEvent(null, (SimpleEventType) VerizonMediaAdBreakListEventTypes.REMOVE_ADBREAK, new JsonObjectWrapper(jsonAdBreak).getInternalJSONObject(), this);

        // Get the ad break to remove
        AdBreakImpl adBreak = (AdBreakImpl) event.getAdBreak();

        // Matched by uid rather than by object identity; if no stored break has that uid, the list
        // is left unchanged.
        removeAdBreakByUid(adBreak.getUid());
        unregisterAdBreakProcessors(adBreak);
        // Dispatched last, after the list and processors are updated, so listeners see the list
        // without the removed break.
        playerEventDispatcher.handleEvent(getJsRef(), event, jsonAdBreak);
    }


    //PRIVATE

    private void removeAdBreakByUid(int uid) {
        // Breaking right after the remove keeps the for-each loop from continuing over a modified
        // list, which would throw ConcurrentModificationException; only the first break with the
        // uid is removed.
        for(AdBreakImpl adBreak: adBreaks) {
            if(adBreak.getUid() == uid) {
                adBreaks.remove(adBreak);
                break;
            }
        }
    }

    /**
     * The same three processor instances are shared by all breaks; the dispatcher tells the breaks
     * apart by the first argument.
     */
    private void registerAdBreakProcessors(AdBreakImpl adBreak) {
        playerEventDispatcher.addEventProcessor(adBreak, VerizonMediaAdBreakEventTypes.ADBREAK_BEGIN, adBreakBeginProcessor);
        playerEventDispatcher.addEventProcessor(adBreak, VerizonMediaAdBreakEventTypes.ADBREAK_END, adBreakEndProcessor);
        playerEventDispatcher.addEventProcessor(adBreak, VerizonMediaAdBreakEventTypes.ADBREAK_SKIP, adBreakSkipProcessor);
    }


    private void unregisterAdBreakProcessors(AdBreakImpl adBreak) {
        playerEventDispatcher.removeEventProcessor(adBreak, VerizonMediaAdBreakEventTypes.ADBREAK_BEGIN, adBreakBeginProcessor);
        playerEventDispatcher.removeEventProcessor(adBreak, VerizonMediaAdBreakEventTypes.ADBREAK_END, adBreakEndProcessor);
        playerEventDispatcher.removeEventProcessor(adBreak, VerizonMediaAdBreakEventTypes.ADBREAK_SKIP, adBreakSkipProcessor);
    }
}
