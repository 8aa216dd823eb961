/*
 * Draws one TTML text track's cues onto a SubtitleView by reacting to the track's enter-cue and
 * exit-cue events. While the track's mode is SHOWING, both event processors are registered on its
 * dispatcher. An entering cue is converted and stored, an exiting cue is dropped, and after either
 * change the whole stored set is pushed to the view. Any other mode clears the stored cues, hands
 * null to the view and removes both processors.
 */
package com.valsafen.android.internal.exoplayer.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.track.texttrack.EnterCueEvent;
import com.valsafen.android.api.event.track.texttrack.ExitCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.player.track.texttrack.cue.ExoTextTrackCue;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.exoplayer2.text.Cue;
import com.valsafen.exoplayer2.ui.SubtitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NativeTtmlTextTrackRenderer extends BaseTextTrackRenderer {

    private static final String TAG = "NativeTextTrackRenderer";

    private final SubtitleView textOutput;
    /**
     * On-screen cues keyed by their source cue, so an exit event can find the matching Cue; lookup
     * uses ExoTextTrackCue's equals and hashCode.
     */
    private Map<ExoTextTrackCue, Cue> renderedCues = new HashMap<>();

    public NativeTtmlTextTrackRenderer(TextTrackImpl track, @NonNull SubtitleView textOutput) {
        super(track);
        this.textOutput = textOutput;
    }

    private void clearSubtitles() {
        textOutput.onCues(null);
    }

    /**
     * A fresh list each call gives the view a snapshot; because this is a HashMap, the order of
     * cues in the list is unspecified.
     */
    @NonNull
    private ArrayList<Cue> getCues() {
        return new ArrayList<>(this.renderedCues.values());
    }

    private void registerEventProcessors() {
        final AbstractJavaScriptEventDispatcher eventDispatcher = this.track.getPlayerEventDispatcher();
        eventDispatcher.addEventProcessor(this.track, TextTrackEventTypes.ENTERCUE, enterCueEventEventProcessor);
        eventDispatcher.addEventProcessor(this.track, TextTrackEventTypes.EXITCUE, exitCueEventEventProcessor);
    }

    private void unregisterEventProcessors() {
        final AbstractJavaScriptEventDispatcher eventDispatcher = this.track.getPlayerEventDispatcher();
        eventDispatcher.removeEventProcessor(this.track, TextTrackEventTypes.ENTERCUE, enterCueEventEventProcessor);
        eventDispatcher.removeEventProcessor(this.track, TextTrackEventTypes.EXITCUE, exitCueEventEventProcessor);
    }

    public void destroy() {
        renderedCues.clear();
        clearSubtitles();
        unregisterEventProcessors();
    }

    public void handleTrackModeChange() {
        if (this.track.getType() != TextTrackType.TTML) {
            return;
        }
        // Every mode other than SHOWING takes the teardown path, so cues vanish once the track
        // stops showing.
        if (this.track.getMode() == TextTrackMode.SHOWING) {
            registerEventProcessors();
        } else {
            destroy();
        }
    }

    /**
     * Other TextTrackCue classes yield null, which both handlers treat as "ignore"; a null cue
     * also gives null.
     */
    private ExoTextTrackCue toTtmlCue(TextTrackCue cue) {
        try {
            return (ExoTextTrackCue) cue;
        } catch (ClassCastException ex) {
        }
        return null;
    }

    private final EventProcessor<EnterCueEvent> enterCueEventEventProcessor = new EventProcessor<EnterCueEvent>() {
        @Override
        public void handle(EnterCueEvent event, JsonObjectWrapper jsonObjectWrapper) {
            TextTrackCue cue = event.getCue();
            ExoTextTrackCue ttmlCue = toTtmlCue(cue);
            if (ttmlCue == null) return;

            // Built for the view's width at the moment the cue enters, which is 0 before layout; a
            // null result skips the cue without touching the view.
            Cue exoCue = ttmlCue.toExoCue(textOutput.getWidth());
            if (exoCue == null) return;

            renderedCues.put(ttmlCue, exoCue);
            // The whole stored set is re-sent, not just the new cue, so overlapping cues stay on
            // screen together.
            textOutput.onCues(getCues());
        }
    };

    private final EventProcessor<ExitCueEvent> exitCueEventEventProcessor = new EventProcessor<ExitCueEvent>() {
        @Override
        public void handle(ExitCueEvent event, JsonObjectWrapper jsonObjectWrapper) {
            TextTrackCue cue = event.getCue();
            ExoTextTrackCue ttmlCue = toTtmlCue(cue);
            if (ttmlCue == null) return;

            renderedCues.remove(ttmlCue);
            textOutput.onCues(getCues());
        }
    };
}
