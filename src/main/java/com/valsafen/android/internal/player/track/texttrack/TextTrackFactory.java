/*
 * Builds the Java-side mirror of a text track from the JSON the JavaScript player sends, or
 * returns the mirror the track list already holds for the same JavaScript object reference. The
 * static createTextTrack does the work. An instance made by getInstance only stores the executor,
 * event dispatcher and track list, so callers can pass a raw JSON string instead. The cue list is
 * built first and the active-cue list is then given that cue list, so both lists of one track are
 * built together.
 */
package com.valsafen.android.internal.player.track.texttrack;

import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import cuelist.CueList;
import cuelist.CueListUtils;

public class TextTrackFactory {
    /**
     * Key for the track's integer uid, read with getInt below.
     */
    public static final String UID = "uid";
    private final JavaScriptExecutor javaScript;
    private final AbstractJavaScriptEventDispatcher playerEventDispatcher;
    private final AbstractTrackList<TextTrackImpl> trackList;

    /**
     * Private, so instances come only from getInstance.
     */
    private TextTrackFactory(JavaScriptExecutor javaScript, AbstractJavaScriptEventDispatcher playerEventDispatcher, AbstractTrackList<TextTrackImpl> trackList) {
        this.javaScript = javaScript;
        this.playerEventDispatcher = playerEventDispatcher;
        this.trackList = trackList;
    }

    /**
     * Expects an outer object that holds a "track" object, plus whatever LiteEventUtils reads the
     * object reference from. When the list already mirrors that reference, the stored track is
     * returned as it is and none of the new JSON is applied to it. So repeated data for one
     * JavaScript track yields the same instance.
     */
    public static TextTrackImpl createTextTrack(JavaScriptExecutor javaScript, AbstractJavaScriptEventDispatcher playerEventDispatcher, AbstractTrackList<TextTrackImpl> textTrackList, JsonObjectWrapper internalJsonRepresentation) {

        JsonObjectWrapper textTrackJsonRepresentation = new JsonObjectWrapper(internalJsonRepresentation.getJSONObject("track"));
        String jsObjectRef = LiteEventUtils.extractJsTrackObjectRef(internalJsonRepresentation);
        TextTrackImpl textTrack = textTrackList.getPreviouslyMirroredObject(jsObjectRef);
        if (textTrack == null) {
            String textTrackTypeRepresentation = textTrackJsonRepresentation.getString("type");

            TextTrackType textTrackType = TextTrackType.from(textTrackTypeRepresentation);
            // Both arrays are read with optJSONArray, so a missing cues or mapping array reaches
            // createCueList as null instead of failing here. The track type parsed above decides
            // what kind of cues it makes.
            CueList cues = CueListUtils.createCueList(internalJsonRepresentation.getInternalJSONObject().optJSONArray("cueObjectRefIdMappings"), textTrackJsonRepresentation.getInternalJSONObject().optJSONArray("cues"), playerEventDispatcher, jsObjectRef, textTrackType);

            // kind, id, uid, label, mode and readyState go through the wrapper's getString and
            // getInt. language, dispatch type, src and forced use org.json opt getters and fall
            // back to an empty string or false when absent. The active-cue list is made from the
            // activeCues array and handed the cue list built just above.
            textTrack = new TextTrackImpl(javaScript,
                    jsObjectRef,
                    playerEventDispatcher,
                    textTrackJsonRepresentation.getString("kind"),
                    textTrackJsonRepresentation.getString("id"),
                    textTrackJsonRepresentation.getInt(UID),
                    textTrackJsonRepresentation.getString("label"),
                    textTrackJsonRepresentation.getInternalJSONObject().optString("language"),
                    textTrackJsonRepresentation.getInternalJSONObject().optString("inBandMetadataTrackDispatchType"),
                    TextTrackMode.from(textTrackJsonRepresentation.getString("mode")),
                    TextTrackReadyState.from(textTrackJsonRepresentation.getInt("readyState")),
                    textTrackType,
                    cues,
                    CueListUtils.createActiveCueList(textTrackJsonRepresentation.getInternalJSONObject().optJSONArray("activeCues"), cues),
                    textTrackJsonRepresentation.getInternalJSONObject().optString("src"),
                    textTrackJsonRepresentation.getInternalJSONObject().optBoolean("forced")
            );
        }

        return textTrack;
    }

    /**
     * Parses the string into a wrapper and delegates to the static method with the collaborators
     * stored in this instance.
     */
    public TextTrackImpl createTextTrack(String jsonRepresentation) {
        return createTextTrack(javaScript, playerEventDispatcher, trackList, new JsonObjectWrapper(jsonRepresentation));
    }

    /**
     * Each call makes a new factory; nothing is cached or shared between instances.
     */
    public static TextTrackFactory getInstance(JavaScriptExecutor javaScript, AbstractJavaScriptEventDispatcher playerEventDispatcher, AbstractTrackList<TextTrackImpl> trackList) {
        return new TextTrackFactory(javaScript, playerEventDispatcher, trackList);
    }

}
