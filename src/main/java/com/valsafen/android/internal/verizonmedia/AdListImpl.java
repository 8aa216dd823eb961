/*
 * Java-side list of the ads in one ad break, whose JavaScript counterpart is addressed through the
 * break's uid. Listener registration is delegated to the player-wide dispatcher, with this object
 * as the target. A remove-ad notification enters through handleRemoveAd and becomes a REMOVE_AD
 * event handed to that dispatcher. When the dispatcher runs the processor registered at
 * construction, the processor removes the event's ad from the backing list, so length() and
 * getItem() then reflect the smaller list.
 */
package com.valsafen.android.internal.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEventTypes;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdList;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdListEventImpl;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdListImpl implements VerizonMediaAdList, InternalEventDispatcher<VerizonMediaAdListEvent> {

    private AbstractJavaScriptEventDispatcher playerEventDispatcher;
    private int adBreakUid;
    /**
     * The caller's list is kept by reference, so changes made through either reference are seen by
     * both.
     */
    private List<AdImpl> ads;

    public AdListImpl(AbstractJavaScriptEventDispatcher playerEventDispatcher, int adBreakUid, List<AdImpl> ads) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.adBreakUid = adBreakUid;
        this.ads = ads;
        addRemoveAdProcessor();
    }

    /**
     * The ad is removed by equals; if it is null or not in the list, remove does nothing. Reading
     * it requires the event's ad to be an AdImpl.
     */
    private void addRemoveAdProcessor() {
        playerEventDispatcher.addEventProcessor(this, VerizonMediaAdListEventTypes.REMOVE_AD,
                new EventProcessor<VerizonMediaAdListEvent>() {
                    @Override
                    public void handle(VerizonMediaAdListEvent event, JsonObjectWrapper response) {
                        AdImpl ad = ((AdImpl) event.getAd());
                        ads.remove(ad);
                    }
                });
    }

    @Override
    public VerizonMediaAd getItem(int i) {
        return ads.get(i);
    }

    @NonNull
    @Override
    public Iterator<VerizonMediaAd> iterator() {
        // iterating over a copy keeps ads removed during iteration
        // from causing ConcurrentModificationExceptions.
        return new ArrayList<VerizonMediaAd>(ads).iterator();
    }

    @Override
    public int length() {
        return this.ads.size();
    }

    @Override
    public <T extends VerizonMediaAdListEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public <T extends VerizonMediaAdListEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public String getJsRef() {
        // Builds the JavaScript path from the break uid: for example, uid 3 gives
        // "verizonMediaAndroidClient.getAdBreak(3).ads".
        return "verizonMediaAndroidClient.getAdBreak(" + adBreakUid + ").ads";
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return this.playerEventDispatcher;
    }

    /**
     * Parses the raw string once, then builds the event with a null first argument and this list
     * as its target. The dispatcher receives both the event and the original string.
     */
    public void handleRemoveAd(String event) {
        JsonObjectWrapper json = new JsonObjectWrapper(event);
        VerizonMediaAdListEvent removeAd = VerizonMediaAdListEventImpl.FACTORY.createEvent(
                null,
                (SimpleEventType) VerizonMediaAdListEventTypes.REMOVE_AD,
                json.getInternalJSONObject(),
                this);

        playerEventDispatcher.handleEvent(getJsRef(), removeAd, event);
    }
}
