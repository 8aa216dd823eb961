/*
 * Keeps one NativeTtmlTextTrackRenderer per TTML text track of the player, all drawing into a
 * single SubtitleView placed in the player container. enable() creates renderers for the tracks
 * present now, subscribes to the text track list's add, remove and change events so later tracks
 * are covered, then attaches the view. disable() detaches the view, unsubscribes and destroys the
 * renderer of each listed track. Track-list events route to addRenderer, removeRenderer, or the
 * affected renderer's handleTrackModeChange.
 */
package com.valsafen.android.internal.exoplayer.texttrack;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.event.track.texttrack.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.exoplayer2.ui.SubtitleView;

public class TextTrackRenderer {
    private final WebViewPlayer webPlayer;
    private final ViewGroup playerContainer;
    private SubtitleView subtitleView;
    /**
     * Renderers keyed by track uid; addRenderer keeps at most one per uid, and only TTML tracks
     * ever get an entry.
     */
    private SparseArray<BaseTextTrackRenderer> textTrackRenderers;

    public TextTrackRenderer(WebViewPlayer webPlayer, ViewGroup playerContainer) {
        this.webPlayer = webPlayer;
        this.playerContainer = playerContainer;
        this.subtitleView = new SubtitleView(playerContainer.getContext());
        this.textTrackRenderers = new SparseArray<>();
    }

    public void disable() {
        this.playerContainer.removeView(this.subtitleView);
        unregisterTrackListeners();
        for (TextTrack textTrack : webPlayer.getTextTracks()) {
            removeRenderer(textTrack);
        }
    }

    /**
     * enable and disable must alternate: a second enable adds the same view to the container
     * again, which ViewGroup rejects with IllegalStateException because the view already has a
     * parent.
     */
    public void enable() {
        for (TextTrack textTrack : webPlayer.getTextTracks()) {
            addRenderer(textTrack);
        }
        registerTrackListeners();
        this.playerContainer.addView(this.subtitleView);
    }

    private void addRenderer(TextTrack textTrack) {
        // Known uids are skipped, so an add-track event for a track that enable() already picked
        // up does not create a second renderer.
        if (this.textTrackRenderers.indexOfKey(textTrack.getUid()) >= 0) {
            return;
        }
        if (textTrack.getType() == TextTrackType.TTML) {
            // TTML tracks must be TextTrackImpl instances, or this cast throws ClassCastException.
            NativeTtmlTextTrackRenderer renderer = new NativeTtmlTextTrackRenderer((TextTrackImpl) textTrack, this.subtitleView);
            // Called at once so a track that is already SHOWING starts receiving cues without
            // waiting for a change event.
            renderer.handleTrackModeChange();
            this.textTrackRenderers.put(textTrack.getUid(), renderer);
        }
    }

    private void removeRenderer(TextTrack textTrack) {
        BaseTextTrackRenderer renderer;

        int index = textTrack.getUid();
        if ((renderer = this.textTrackRenderers.get(index)) != null) {
            // The entry is dropped before destroy runs; a track with no renderer, such as a
            // non-TTML track or an unknown uid, is ignored.
            this.textTrackRenderers.remove(index);
            renderer.destroy();
        }
    }

    private void unregisterTrackListeners() {
        AbstractTrackList textTrackList = webPlayer.getTextTracks();
        AbstractJavaScriptEventDispatcher eventDispatcher = textTrackList.getPlayerEventDispatcher();
        eventDispatcher.removeEventProcessor(textTrackList, TextTrackListEventTypes.ADDTRACK, addTrackEventProcessor);
        eventDispatcher.removeEventProcessor(textTrackList, TextTrackListEventTypes.REMOVETRACK, removeTrackEventProcessor);
        eventDispatcher.removeEventProcessor(textTrackList, TextTrackListEventTypes.TRACKLISTCHANGE, trackListChangeEventProcessor);
    }

    private void registerTrackListeners() {
        AbstractTrackList textTrackList = webPlayer.getTextTracks();
        AbstractJavaScriptEventDispatcher eventDispatcher = textTrackList.getPlayerEventDispatcher();
        eventDispatcher.addEventProcessor(textTrackList, TextTrackListEventTypes.ADDTRACK, addTrackEventProcessor);
        eventDispatcher.addEventProcessor(textTrackList, TextTrackListEventTypes.REMOVETRACK, removeTrackEventProcessor);
        eventDispatcher.addEventProcessor(textTrackList, TextTrackListEventTypes.TRACKLISTCHANGE, trackListChangeEventProcessor);
    }

    /**
     * Processors are held in fields so the same instances given to addEventProcessor can later be
     * given to removeEventProcessor.
     */
    private EventProcessor<AddTrackEvent> addTrackEventProcessor = new EventProcessor<AddTrackEvent>() {
        @Override
        public void handle(AddTrackEvent addTrackEvent, JsonObjectWrapper jsonObjectWrapper) {
            addRenderer(addTrackEvent.getTrack());
        }
    };
    private EventProcessor<RemoveTrackEvent> removeTrackEventProcessor = new EventProcessor<RemoveTrackEvent>() {
        @Override
        public void handle(RemoveTrackEvent removeTrackEvent, JsonObjectWrapper jsonObjectWrapper) {
            removeRenderer(removeTrackEvent.getTrack());
        }
    };
    private EventProcessor<TrackListChangeEvent> trackListChangeEventProcessor = new EventProcessor<TrackListChangeEvent>() {
        @Override
        public void handle(TrackListChangeEvent trackListChangeEvent, JsonObjectWrapper jsonObjectWrapper) {
            // Mode-change events for tracks without a renderer, such as non-TTML tracks, are
            // ignored.
            BaseTextTrackRenderer renderer = textTrackRenderers.get(trackListChangeEvent.getTrack().getUid());
            if (renderer != null) {
                renderer.handleTrackModeChange();
            }
        }
    };
}
