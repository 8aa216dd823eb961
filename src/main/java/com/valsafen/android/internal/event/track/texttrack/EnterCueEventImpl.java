/*
 * Represents a cue becoming active, and holds only the cue, not its track. FACTORY needs the
 * owning TextTrackImpl solely to rebuild the cue from the JavaScript payload, using the owner's
 * dispatcher and track type. The event's date is taken from that same payload. create wraps a cue
 * that already exists natively, using ENTERCUE and the current time.
 */
package com.valsafen.android.internal.event.track.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.EnterCueEvent;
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

public class EnterCueEventImpl extends AbstractTrackEvent<EnterCueEvent> implements EnterCueEvent {

    /**
     * JavaScript processor function path exposed as a constant; this class does not read it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_EnterCueEvent_processor";

    public static final EventFactory<EnterCueEvent, TextTrackImpl> FACTORY = new EventFactory<EnterCueEvent, TextTrackImpl>() {

        @Override
        public EnterCueEvent createEvent(JavaScriptExecutor executor, SimpleEventType<EnterCueEvent, TextTrackImpl> type, JSONObject jsonObject, TextTrackImpl owner) {
            // The cue is built here because the event keeps no track reference. The owner
            // contributes only its dispatcher and track type to the cue, the payload supplies the
            // cue reference, cue data and date, and the executor is unused.
            TextTrackCueImpl cue = TextTrackCueFactory.createTextTrackCue(owner.getPlayerEventDispatcher(), LiteEventUtils.extractJsCueObjectRef(jsonObject), LiteEventUtils.extractJSONObjectFromLiteData(jsonObject, "cue"), owner.getType());
            return new EnterCueEventImpl(type, DateUtils.extractEventDate(jsonObject), cue);
        }
    };

    /**
     * Not final, but assigned only in the constructor within this class.
     */
    private TextTrackCue cue;

    private EnterCueEventImpl(EventType<EnterCueEvent> type, Date date, TextTrackCue cue) {
        super(type, date);
        this.cue = cue;
    }

    public static EnterCueEventImpl create(TextTrackCue cue) {
        // The timestamp is the moment of this call, not a date read from any payload.
        return new EnterCueEventImpl(TextTrackEventTypes.ENTERCUE, new Date(), cue);
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @NonNull
    @Override
    public String toString() {
        // The text shows the cue rather than a track, followed by the superclass text and " }".
        StringBuilder sb = StringBuilderFactory.create("texttrack.EnterCueEvent{cue=")
                .append(cue);
        return StringBuilderUtil.append(sb, super.toString(), " }");
    }
}
