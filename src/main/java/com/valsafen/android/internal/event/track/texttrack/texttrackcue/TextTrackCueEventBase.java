/*
 * Holds the cue shared by the cue events in this package: subclasses pass type and timestamp
 * through to BasicEvent and the cue to this class, which returns it from getCue. The
 * self-referencing bound on E lets each subclass fix its own event type.
 */
package com.valsafen.android.internal.event.track.texttrack.texttrackcue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

public abstract class TextTrackCueEventBase<E extends TextTrackCueEvent<E>>
        extends BasicEvent<E>
        implements TextTrackCueEvent<E> {
    /**
     * Set once at construction; getCue returns this same reference.
     */
    private final TextTrackCue cue;

    public TextTrackCueEventBase(EventType<E> type, Date timeStamp, TextTrackCue cue) {
        super(type, timeStamp);
        this.cue = cue;
    }

    @Override
    public TextTrackCue getCue() {
        return this.cue;
    }
}
