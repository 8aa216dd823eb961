/*
 * Represents a cue being added to a text track, carrying both the track and the new cue. Instances
 * come from two paths. FACTORY turns a JavaScript event payload and its owning TextTrackImpl into
 * an event whose cue is rebuilt from the payload and whose date comes from that payload. create
 * builds one on the native side, stamped with the current time. The getters hand back the stored
 * references unchanged.
 */
package com.valsafen.android.internal.event.track.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.AddCueEvent;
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

public class AddCueEventImpl extends AbstractTrackEvent<AddCueEvent> implements AddCueEvent {

    /**
     * Builds the cue first, then wraps it with the owner as the track. The cue is made from the
     * owner's event dispatcher, the cue object reference and the "cue" object pulled from the
     * payload, and the owner's track type. The executor argument is not used.
     */
    public static final EventFactory<AddCueEvent, TextTrackImpl> FACTORY = new EventFactory<AddCueEvent, TextTrackImpl>() {

        @Override
        public AddCueEvent createEvent(JavaScriptExecutor executor, SimpleEventType<AddCueEvent, TextTrackImpl> type, JSONObject jsonObject, TextTrackImpl owner) {

            TextTrackCueImpl cue = TextTrackCueFactory.createTextTrackCue(owner.getPlayerEventDispatcher(), LiteEventUtils.extractJsCueObjectRef(jsonObject), LiteEventUtils.extractJSONObjectFromLiteData(jsonObject, "cue"), owner.getType());
            return new AddCueEventImpl(type, DateUtils.extractEventDate(jsonObject), owner, cue);
        }
    };

    private final TextTrack track;
    /**
     * Not final, though only the constructor assigns it within this class.
     */
    private TextTrackCue cue;

    private AddCueEventImpl(EventType<AddCueEvent> type, Date date, TextTrack track, TextTrackCue cue) {
        super(type, date);
        this.track = track;
        this.cue = cue;
    }

    /**
     * Uses the fixed ADDCUE type and the time of the call, unlike FACTORY, which takes the date
     * from the payload.
     */
    public static AddCueEventImpl create(TextTrack source, TextTrackCue cue) {
        return new AddCueEventImpl(TextTrackEventTypes.ADDCUE, new Date(), source, cue);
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
        // Only the track is written; the cue does not appear in the text.
        StringBuilder sb = StringBuilderFactory.create("texttrack.AddCueEvent{track=")
                .append(track);
        return StringBuilderUtil.append(sb, super.toString(), " }");
    }
}
