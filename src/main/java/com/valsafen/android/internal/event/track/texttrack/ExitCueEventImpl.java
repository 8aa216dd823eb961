/*
 * Represents a cue ceasing to be active, mirroring the enter event by holding only the cue and no
 * track. FACTORY rebuilds the cue from the JavaScript payload using the owning TextTrackImpl's
 * dispatcher and track type, and dates the event from that payload. create wraps an existing cue
 * with EXITCUE and the time of the call.
 */
package com.valsafen.android.internal.event.track.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.ExitCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.cache.StringBuilderUtil;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.track.AbstractTrackEvent;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.player.track.texttrack.cue.TextTrackCueFactory;
import com.valsafen.android.internal.player.track.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.LiteEventUtils;
import strings.StringBuilderFactory;

import java.util.Date;

import org.json.JSONObject;

public class ExitCueEventImpl extends AbstractTrackEvent<ExitCueEvent> implements ExitCueEvent {

    /**
     * JavaScript processor function path kept as a public constant; it is not referenced inside
     * this class.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_ExitCueEvent_processor";

    public static final EventFactory<ExitCueEvent, TextTrackImpl> FACTORY = new EventFactory<ExitCueEvent, TextTrackImpl>() {

        @Override
        public ExitCueEvent createEvent(JavaScriptExecutor executor, SimpleEventType<ExitCueEvent, TextTrackImpl> type, JSONObject jsonObject, TextTrackImpl owner) {
            // The owner is used only to build the cue and is not kept afterwards. The cue
            // reference, the "cue" object and the date all come from the one payload, and the
            // executor is ignored.
            TextTrackCueImpl cue = TextTrackCueFactory.createTextTrackCue(owner.getPlayerEventDispatcher(), LiteEventUtils.extractJsCueObjectRef(jsonObject), LiteEventUtils.extractJSONObjectFromLiteData(jsonObject, "cue"), owner.getType());
            return new ExitCueEventImpl(type, DateUtils.extractEventDate(jsonObject), cue);
        }
    };

    /**
     * Not final, though nothing in this class reassigns it after construction.
     */
    private TextTrackCue cue;

    private ExitCueEventImpl(EventType<ExitCueEvent> type, Date date, TextTrackCue cue) {
        super(type, date);
        this.cue = cue;
    }

    public static ExitCueEventImpl create(TextTrackCue cue) {
        // The timestamp is taken when this is called.
        return new ExitCueEventImpl(TextTrackEventTypes.EXITCUE, new Date(), cue);
    }


    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @NonNull
    @Override
    public String toString() {
        // The string closes with "} " rather than the " }" used by the sibling events, after the
        // cue and the superclass text.
        StringBuilder sb = StringBuilderFactory.create("texttrack.ExitCueEvent{cue=")
                .append(cue);
        return StringBuilderUtil.append(sb, super.toString(), "} ");
    }
}
