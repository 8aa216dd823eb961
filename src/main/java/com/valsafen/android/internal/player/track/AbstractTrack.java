/*
 * Base for a Java mirror of one track that lives in the JavaScript player. It keeps the track's
 * fixed attributes and passes listener registration to the shared player dispatcher. It runs
 * scripts against the JS track by swapping a placeholder for the track's reference. Subclasses
 * supply getAddTrackEventType, whose result is the key listeners are filed under, and
 * registerEventProcessors, which the owning track list calls when the track is added. Equality
 * rests only on concrete class and uid, so two mirrors with the same uid compare equal even if
 * their labels or references differ.
 */
package com.valsafen.android.internal.player.track;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.player.Resettable;
import com.valsafen.android.internal.util.JavaScriptExecutor;

public abstract class AbstractTrack<TR extends AbstractTrack> implements Track, Resettable,
        InternalEventDispatcher<TrackEvent> {

    /**
     * Track scripts write this marker wherever the JS track object belongs, and executeScript
     * swaps it out before running them.
     */
    public static final String TRACK_REPLACE_STR = "-fill JS track here-";

    protected final AbstractJavaScriptEventDispatcher playerEventDispatcher;
    protected final JavaScriptExecutor javaScript;

    private final String kind;
    private final String id;
    private final int uid;
    private final String label;
    private final String language;
    /**
     * Expression that reaches this track's object in the JS runtime; it replaces the placeholder
     * in scripts and is also the key of the track lists' mirroring map.
     */
    private final String jsObjectRef;

    public AbstractTrack(final JavaScriptExecutor javaScriptExecutor, final String jsTrackObjectRef, final AbstractJavaScriptEventDispatcher playerEventDispatcher,
                         final String kind, final String id, final int uid, final String label, final String language) {
        this.jsObjectRef = jsTrackObjectRef;
        this.playerEventDispatcher = playerEventDispatcher;
        this.javaScript = javaScriptExecutor;
        this.kind = kind;
        this.id = id;
        this.uid = uid;
        this.label = label;
        this.language = language;
    }

    public abstract void registerEventProcessors();

    @Override
    public <T extends TrackEvent> void addEventListener(EventType<T> eventType, EventListener<? super T> listener) {
        // Listeners are filed under whatever getAddTrackEventType returns, not under this object
        // directly; AudioTrack and VideoTrack return themselves, and removeEventListener must pass
        // the same key to find them again.
        playerEventDispatcher.addEventListener(getAddTrackEventType(), eventType, listener);
    }

    public abstract TR getAddTrackEventType();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbstractTrack track = (AbstractTrack) o;
        // Only the concrete class and uid are compared, which matches hashCode, so removing a
        // track from a list by equals finds any track object with the same uid.
        return uid == track.uid;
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
    public String getKind() {
        return kind;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public int hashCode() {
        return uid;
    }

    // Substitutes the placeholder with this track's JS reference before running the script.
    public void executeScript(String script) {
        // Every occurrence of the marker is replaced, so "-fill JS track here-.enabled = true"
        // becomes the reference followed by ".enabled = true"; replaceAll reads the marker as a
        // regular expression, but it holds no metacharacters and so matches literally.
        script = script.replaceAll(TRACK_REPLACE_STR, getJsRef());

        javaScript.execute(script);
    }

    @Override
    public <T extends TrackEvent> void removeEventListener(EventType<T> eventType,
                                                           EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(getAddTrackEventType(), eventType, listener);
    }

    @Override
    public String toString() {
        return "TrackImpl{" +
                ", kind='" + kind + '\'' +
                ", id='" + id + '\'' +
                ", uid=" + uid +
                ", label='" + label + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
