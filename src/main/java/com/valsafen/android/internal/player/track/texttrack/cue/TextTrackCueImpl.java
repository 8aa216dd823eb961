/*
 * Holds one text track cue's id, uid, timing, JSON content and JavaScript reference, and routes
 * listener registration through the shared player event dispatcher with this cue as the target.
 * The fields are only assigned in the constructor. Equality and hashing use id, start time, end
 * time and content compared by its JSON string, so cues that differ only in uid or JavaScript
 * reference are equal. reset drops every listener the dispatcher holds for this cue.
 */
package com.valsafen.android.internal.player.track.texttrack.cue;

import androidx.annotation.Nullable;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.player.Resettable;

import java.util.Objects;

import org.json.JSONObject;

public class TextTrackCueImpl implements TextTrackCue, Resettable, InternalEventDispatcher<TextTrackCueEvent> {

    /**
     * Shared with the rest of the player; each listener call passes this cue, so the dispatcher
     * keeps listeners per cue.
     */
    private final AbstractJavaScriptEventDispatcher playerEventDispatcher;
    private final String jsObjectRef;

    private String id;
    private long uid;
    private double startTime;
    private double endTime;
    /**
     * May be null; equals and hashCode compare it through toString rather than by object identity.
     */
    @Nullable
    private JSONObject content;


    public TextTrackCueImpl(AbstractJavaScriptEventDispatcher playerEventDispatcher,
                            String jsObjectRef, String id, long uid, double startTime, double endTime, @Nullable JSONObject content) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.jsObjectRef = jsObjectRef;
        this.id = id;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;

        // Runs after every field is set, but a subclass override would run before the subclass's
        // own constructor body.
        attachEventProcessors();
    }

    @Override
    public <T extends TextTrackCueEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this,type,listener);
    }

    public void attachEventProcessors() {
        // No event processors are attached for cues.
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses exact class, so a cue of this class is never equal to a subclass instance even with
        // the same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TextTrackCueImpl that = (TextTrackCueImpl) o;
        // Times are compared with ==, so 1.0 and 1.0000001 differ; content matches when both are
        // null or both print the same JSON text, such as {"a":1} and {"a":1}. The other cue's id
        // must not be null.
        return that.startTime == startTime && that.endTime == endTime && that.getId().equals(getId()) &&
                ((that.content == null && content == null) ||
                    (that.content != null && that.content.toString().equals(content != null ? content.toString() : null)));
    }

    @Nullable
    @Override
    public JSONObject getContent() {
        return content;
    }

    @Override
    public double getEndTime() {
        return endTime;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getJsRef() {
        return jsObjectRef;
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public double getStartTime() {
        return startTime;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public int hashCode() {
        // Uses the same four values as equals, so equal cues always produce the same hash.
        return Objects.hash(id, startTime, endTime, content != null ? content.toString() : null);
    }

    @Override
    public <T extends TextTrackCueEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this,type,listener);
    }

    @Override
    public void reset() {
        // Removes every listener registered for this cue.
        playerEventDispatcher.removeAllEventListeners(this);
    }

    @Override
    public String toString() {
        return "TextTrackCueImpl{" +
                "id='" + id + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", content=" + content +
                '}';
    }
}
