/*
 * Represents a cue being removed from a text track and, like the add event, carries both the track
 * and the removed cue. FACTORY rebuilds the cue from the JavaScript payload through the owning
 * TextTrackImpl's dispatcher and track type. It then pairs the cue with the owner and a date read
 * from the payload. create pairs a native track and cue with REMOVECUE and the current time, and
 * the getters return the stored references as they are.
 */
package com.valsafen.android.internal.event.track.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.RemoveCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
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

public class RemoveCueEventImpl extends AbstractTrackEvent<RemoveCueEvent> implements RemoveCueEvent {

    /**
     * JavaScript processor function path exposed as a constant; this class never reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_RemoveCueEvent_processor";

    public static final EventFactory<RemoveCueEvent, TextTrackImpl> FACTORY = new EventFactory<RemoveCueEvent, TextTrackImpl>() {

        @Override
        public RemoveCueEvent createEvent(JavaScriptExecutor executor, SimpleEventType<RemoveCueEvent, TextTrackImpl> type, JSONObject jsonObject, TextTrackImpl owner) {
            // The cue is built before the event so the event can hold it. The cue object reference
            // and the "cue" JSON object both come from the same payload, and the executor is not
            // used.
            TextTrackCueImpl cue = TextTrackCueFactory.createTextTrackCue(owner.getPlayerEventDispatcher(), LiteEventUtils.extractJsCueObjectRef(jsonObject), LiteEventUtils.extractJSONObjectFromLiteData(jsonObject, "cue"), owner.getType());
            return new RemoveCueEventImpl(type, DateUtils.extractEventDate(jsonObject), owner, cue);
        }
    };

    private final TextTrack track;
    /**
     * Not final, though only the constructor assigns it here.
     */
    private TextTrackCue cue;

    private RemoveCueEventImpl(EventType<RemoveCueEvent> type, Date date, TextTrack track, TextTrackCue cue) {
        super(type, date);
        this.track = track;
        this.cue = cue;
    }

    public static RemoveCueEventImpl create(TextTrack source, TextTrackCue cue) {
        // The timestamp is taken at the call, since no payload exists on this path to supply one.
        return new RemoveCueEventImpl(TextTrackEventTypes.REMOVECUE, new Date(), source, cue);
    }


    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @Override
    public TextTrack getTrack() {
        return track;
    }

    @NonNull
    @Override
    public String toString() {
        // Like the add event, the text names only the track; the removed cue is left out, and the
        // superclass text and " }" follow.
        StringBuilder sb = StringBuilderFactory.create("texttrack.RemoveCueEvent{track=")
                .append(track);
        return StringBuilderUtil.append(sb, super.toString(), " }");
    }
}
