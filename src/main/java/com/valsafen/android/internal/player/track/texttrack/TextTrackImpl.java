/*
 * Mirrors one JavaScript text track on the Java side. The factory fills it from JSON, and after
 * that its mode, ready state, cue list and active-cue list are kept current by event processors
 * registered on the player event dispatcher. Changing the mode from Java goes out as a script to
 * the JavaScript track; the local mode changes only when a CHANGE event is processed. Active cues
 * are resolved by building lookup-only dummy cues from event JSON and asking the full cue list to
 * find them. reset detaches the processors and resets the cue list.
 */
package com.valsafen.android.internal.player.track.texttrack;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.event.track.texttrack.AddCueEvent;
import com.valsafen.android.api.event.track.texttrack.ChangeEvent;
import com.valsafen.android.api.event.track.texttrack.CueChangeEvent;
import com.valsafen.android.api.event.track.texttrack.RemoveCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.player.track.AbstractTrack;
import com.valsafen.android.internal.player.track.texttrack.cue.TextTrackCueFactory;
import com.valsafen.android.internal.player.track.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.ArrayList;

import org.json.JSONObject;

import cuelist.CueList;

public class TextTrackImpl extends AbstractTrack<TextTrackImpl> implements TextTrack {

    /**
     * Also handed to the superclass; kept here for registering processors and for reset.
     */
    private final AbstractJavaScriptEventDispatcher playerEventDispatcher;
    private final String inBandMetadataTrackDispatchType;
    private final CueList cues;
    private final CueList activeCues;
    private final String src;
    private final boolean isForced;
    private final TextTrackType type;
    /**
     * mode and readyState are the only mutable track fields, changed through setModeInternal and
     * setReadyState when CHANGE events arrive.
     */
    private TextTrackMode mode;
    private TextTrackReadyState readyState;

    public TextTrackImpl(JavaScriptExecutor javaScript,
               String jsObjectRef,
               AbstractJavaScriptEventDispatcher playerEventDispatcher,
               String kind,
               String id,
               int uid,
               String label,
               String language,
               String inBandMetadataTrackDispatchType,
               TextTrackMode mode,
               TextTrackReadyState readyState,
               TextTrackType type,
               CueList cues,
               CueList activeCues,
               String src,
               boolean isForced) {

        super(javaScript, jsObjectRef, playerEventDispatcher, kind, id, uid, label, language);

        this.playerEventDispatcher = playerEventDispatcher;
        this.inBandMetadataTrackDispatchType = inBandMetadataTrackDispatchType;
        this.mode = mode;
        this.readyState = readyState;
        this.type = type;
        this.cues = cues;
        this.activeCues = activeCues;
        this.src = src;
        this.isForced = isForced;
    }

    /**
     * Returns this same instance, matching the AbstractTrack<TextTrackImpl> type argument.
     */
    @Override
    public TextTrackImpl getAddTrackEventType() {
        return this;
    }

    @Override
    public CueList getActiveCues() {
        return activeCues;
    }

    @Override
    public CueList getCues() {
        return cues;
    }

    @Override
    public String getInBandMetadataTrackDispatchType() {
        return inBandMetadataTrackDispatchType;
    }

    @Override
    public TextTrackMode getMode() {
        return mode;
    }

    @Override
    public TextTrackReadyState getReadyState() {
        return readyState;
    }

    @Override
    public String getSource() {
        return src;
    }

    @Override
    public TextTrackType getType() {
        return type;
    }

    @Override
    public boolean isForced() {
        return isForced;
    }

    /**
     * Leaves the local mode field alone and only sends an assignment of the mode's string value to
     * the JavaScript track through the inherited executeScript. getMode keeps returning the old
     * mode until a CHANGE event is processed.
     */
    @Override
    public void setMode(TextTrackMode mode) {
        executeScript("-fill JS track here-.mode = '" + mode.getMode() + "'");
    }

    @Override
    public String toString() {
        return "TextTrackImpl{" +
                "inBandMetadataTrackDispatchType='" + inBandMetadataTrackDispatchType + '\'' +
                ", mode=" + mode +
                ", readyState=" + readyState +
                ", type=" + type +
                ", cues=" + cues +
                ", activeCues=" + activeCues +
                ", src=" + src +
                ", forced=" + isForced +
                '}' + super.toString();
    }

    /**
     * Four processors are keyed on this track. CHANGE updates mode, ready state and active cues.
     * CUECHANGE updates only active cues. ADDCUE appends to the cue list. REMOVECUE removes from
     * it and drops the JavaScript mirroring entry.
     */
    @Override
    public void registerEventProcessors() {

        playerEventDispatcher.addEventProcessor(this, TextTrackEventTypes.CHANGE, new EventProcessor<ChangeEvent>() {
            @Override
            public void handle(ChangeEvent event, JsonObjectWrapper internalEventDataRepresentation) {

                // The changed track's JSON arrives under "track". Its activeCues array is read
                // with getJSONArray, so every CHANGE event is expected to carry it.
                JsonObjectWrapper changedTrackDataJson = LiteEventUtils.extractJSONObjectFromLiteData(internalEventDataRepresentation, "track");

                updateTrackState(TextTrackImpl.this, changedTrackDataJson);

                JsonArrayWrapper activeCuesJsonArray = new JsonArrayWrapper(changedTrackDataJson.getJSONArray("activeCues"));
                setActiveCues(TextTrackImpl.this, activeCuesJsonArray);
            }
        });

        playerEventDispatcher.addEventProcessor(this, TextTrackEventTypes.CUECHANGE, new EventProcessor<CueChangeEvent>() {
            @Override
            public void handle(CueChangeEvent event, JsonObjectWrapper internalEventDataRepresentation) {
                JsonArrayWrapper activeCuesJsonArray = LiteEventUtils.extractJSONArrayFromLiteData(internalEventDataRepresentation, "activeCues");
                setActiveCues(TextTrackImpl.this, activeCuesJsonArray);
            }
        });

        playerEventDispatcher.addEventProcessor(this, TextTrackEventTypes.ADDCUE, new EventProcessor<AddCueEvent>() {
            @Override
            public void handle(AddCueEvent event, JsonObjectWrapper internalEventDataRepresentation) {
                // The cue is taken already built from the event and cast to the implementation
                // type before it is appended. Active cues are not touched here; a CUECHANGE event
                // updates them.
                TextTrackCueImpl cue = (TextTrackCueImpl) event.getCue();
                getCues().addCue(cue);
            }
        });

        playerEventDispatcher.addEventProcessor(this, TextTrackEventTypes.REMOVECUE, new EventProcessor<RemoveCueEvent>() {
            @Override
            public void handle(RemoveCueEvent event, JsonObjectWrapper internalEventDataRepresentation) {
                //Create a dummy cue used to find the matching cue in the list.
                JSONObject cueJsonObject = LiteEventUtils.extractJSONObjectFromLiteData(internalEventDataRepresentation.getInternalJSONObject(), "cue");
                // The NONE type makes the factory return a plain TextTrackCueImpl with no
                // dispatcher or reference. It serves only as the key that removeCue searches with.
                TextTrackCue cue = TextTrackCueFactory.createTextTrackCueDummy(cueJsonObject);
                getCues().removeCue(cue);

                //remove the cue object ref id from the mirroring map in js
                int cueObjectRefId = internalEventDataRepresentation.getInt("jsObjectRefId");
                // The numeric object reference id from the event is passed to remove on the
                // JavaScript-side mirroring map. This runs after the cue has been taken out of the
                // Java list.
                getJavaScript(TextTrackImpl.this).execute("valsafenEventProcessors.cueMirroringMap.remove(" + cueObjectRefId + ");");
            }
        });
    }

    /**
     * Callable from JavaScript through either WebView bridge, since both annotations are present.
     * The raw JSON string is handed to the dispatcher with this track's reference and the ADDCUE
     * event name.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void handleAddCueEvent(String addCueEventData) {
        playerEventDispatcher.handleEvent(this.getJsRef(),  TextTrackEventTypes.ADDCUE.getName(), addCueEventData);
    }

    /**
     * These static helpers let the anonymous processors reach the private instance methods by
     * passing the track explicitly.
     */
    private static void updateTrackState(TextTrackImpl textTrack, JsonObjectWrapper jsonObjectWrapper) {
        textTrack.applyModeAndReadyState(jsonObjectWrapper);
    }

    private static void setActiveCues(TextTrackImpl textTrack, JsonArrayWrapper activeCues) {
        textTrack.setActiveCues(activeCues);
    }

    /**
     * When from() yields null for an unrecognised mode or ready state, the previous value is kept
     * rather than cleared.
     */
    private void applyModeAndReadyState(JsonObjectWrapper changedTrackDataJson) {
        TextTrackMode textTrackMode = TextTrackMode.from(changedTrackDataJson.getString("mode"));
        if (textTrackMode != null) {
            setModeInternal(textTrackMode);
        }

        TextTrackReadyState textTrackReadyState = TextTrackReadyState.from(changedTrackDataJson.getInt("readyState"));
        if (textTrackReadyState != null) {
            setReadyState(textTrackReadyState);
        }
    }

    /**
     * Example: an activeCues array with two cue objects gives two dummy cues, and the active
     * list's contents are replaced by what findCues on the full list returns for them. An empty
     * array gives an empty lookup list.
     */
    private void setActiveCues(JsonArrayWrapper activeCues) {
        ArrayList<TextTrackCue> cueList = new ArrayList<>();
        for (int i = 0; i < activeCues.length(); i++) {
            cueList.add(TextTrackCueFactory.createTextTrackCueDummy(activeCues.getJSONObject(i)));
        }
        getActiveCues().setCues(getCues().findCues(cueList));
    }

    /**
     * Public and local only; unlike setMode it sends nothing to JavaScript.
     */
    public void setModeInternal(TextTrackMode mode) {
        this.mode = mode;
    }

    public void setReadyState(TextTrackReadyState readyState) {
        this.readyState = readyState;
    }

    /**
     * Reads the executor field inherited from AbstractTrack.
     */
    private static JavaScriptExecutor getJavaScript(TextTrackImpl textTrackImpl) {
        return textTrackImpl.javaScript;
    }

    /**
     * Removes the listeners this track registered with the dispatcher, then resets its cue list.
     */
    @Override
    public void reset() {
        this.playerEventDispatcher.removeAllEventListeners(this);
        getCues().reset();
    }
}
