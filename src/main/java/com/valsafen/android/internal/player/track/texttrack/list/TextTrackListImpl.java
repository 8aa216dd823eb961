/*
 * Keeps the player's text track list in step with the JavaScript player. The constructor exposes
 * this object to JavaScript under a fixed name before running the script call that attaches the
 * add-track processor, so the script can reach it as soon as that call runs. Each add report
 * arrives as a JSON string in handleAddTextTrackEvent, which builds a track through the factory
 * and then forwards the same JSON to the dispatcher as an add-track event on "player.textTracks".
 * The getters give the base list its event types and registries, and handleTrackChange copies mode
 * and ready state from change data onto a track.
 */
package com.valsafen.android.internal.player.track.texttrack.list;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.texttrack.TextTrackFactory;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implementation of a text track list.
 */
public class TextTrackListImpl extends AbstractTrackList<TextTrackImpl> implements TextTrackList, InternalEventDispatcher<TrackListEvent> {

    /**
     * Returned by getJsRef and used as the event source name when add-track events are dispatched.
     */
    private static final String PLAYER_TEXT_TRACKS = "player.textTracks";
    /**
     * Name under which JavaScript calls into this object.
     */
    private static final String JAVA_TEXTTRACKS_JS_INTERFACE = "valsafenJavaTextTracks";
    private static final String JS_ATTACH_ADD_TEXT_TRACK_PROCESSOR_FUNC = "valsafenEventProcessors.attachAddTextTrackProcessor();";

    private final TextTrackFactory trackFactory;

    public TextTrackListImpl(AbstractJavaScriptEventDispatcher playerEventDispatcher,
                             JavaScriptExecutor jsExecutor) {
        super(playerEventDispatcher);

        // Must come before the script call below, which expects this interface to exist.
        jsExecutor.addJavaScriptInterface(this, JAVA_TEXTTRACKS_JS_INTERFACE);
        // The factory receives this list, so tracks it builds are tied to this list.
        trackFactory = TextTrackFactory.getInstance(jsExecutor, playerEventDispatcher, this);

        // Runs last, once both the interface and the factory are ready.
        jsExecutor.execute(JS_ATTACH_ADD_TEXT_TRACK_PROCESSOR_FUNC);
    }

    @Override
    public EventType<? extends TrackListEvent<?, TextTrack>> getAddTrackEventType() {
        return TextTrackListEventTypes.ADDTRACK;
    }

    @Override
    public EventTypeRegistry<TrackEvent, TextTrackImpl> getTrackEventRegistry() {
        return TextTrackEventTypes.getRegistry();
    }

    @Override
    public EventTypeRegistry<TrackListEvent, AbstractTrackList<TextTrackImpl>> getTrackListEventRegistry() {
        return TextTrackListEventTypes.getRegistry();
    }

    @Override
    public EventType<? extends TrackListEvent<?, TextTrack>> getRemoveTrackEventType() {
        return TextTrackListEventTypes.REMOVETRACK;
    }

    @Override
    public EventType<? extends TrackListEvent<?, TextTrack>> getTrackChangeEventType() {
        return TextTrackListEventTypes.TRACKLISTCHANGE;
    }

    @Override
    public String getJsRef() {
        return PLAYER_TEXT_TRACKS;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public TextTrackImpl handleAddTextTrackEvent(String jsonString) {
        // The dispatched event carries the raw JSON; the track built here goes back to the
        // JavaScript caller.
        TextTrackImpl track = trackFactory.createTextTrack(jsonString);
        getPlayerEventDispatcher().handleEvent(getJsRef(), TextTrackListEventTypes.ADDTRACK.getName(), jsonString);
        return track;
    }

    @Override
    public void handleTrackChange(@Nullable TextTrackImpl textTrack, @Nullable JsonObjectWrapper data) {
        // Does nothing when either the track or the change data is missing.
        if (textTrack != null && data != null) {
            // Track fields sit under the "track" key of the change data.
            JsonObjectWrapper textTrackData = LiteEventUtils.extractJSONObjectFromLiteData(data, "track");

            // Sync the internal mode and ready state with the track data.
            textTrack.setModeInternal(TextTrackMode.from(textTrackData.getString("mode")));
            // readyState is read as an integer code and mapped to its enum.
            textTrack.setReadyState(TextTrackReadyState.from(textTrackData.getInt("readyState")));
        }
    }

    @NonNull
    @Override
    public Iterator<TextTrack> iterator() {
        // Iterates over a copy, so later changes to trackList do not disturb an iteration in
        // progress, and removal through this iterator leaves the list untouched.
        return new ArrayList<TextTrack>(trackList).iterator();
    }

    @Override
    public String toString() {
        return "TextTrackListImpl{" +
                "trackList=" + trackList +
                '}' +
                super.toString();
    }
}
