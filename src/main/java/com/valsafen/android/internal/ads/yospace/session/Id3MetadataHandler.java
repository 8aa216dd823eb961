/*
 * Turns cues on metadata text tracks into Yospace TimedMetadata events. Once attachTrackListeners
 * runs, adding a metadata track registers an ENTERCUE processor on it. Each entered cue is grouped
 * with later cues at the same start time, and each cue's JSON content is parsed into
 * YospaceCueData keyed by CueKey. A complete YMID/YSEQ/YTYP/YDUR set, or a YPRG cue as fallback,
 * becomes one TimedMetadata sent through the shared event source. Every cue in the group is then
 * marked, so its own ENTERCUE is skipped once. reset clears the marks and detaches the track-list
 * listeners.
 */
package com.valsafen.android.internal.ads.yospace.session;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valsafen.android.api.event.track.texttrack.EnterCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackKind;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.util.SimpleList;
import com.valsafen.android.internal.ads.yospace.YospaceCueData;
import com.valsafen.android.internal.ads.yospace.YospaceCueData.CueKey;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.track.AbstractTrack;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.player.track.texttrack.list.TextTrackListImpl;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventSourceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class Id3MetadataHandler {
    /**
     * Holds only the processor for the most recently added metadata track; each add replaces it,
     * and the remove handler detaches whatever it currently holds.
     */
    private EventProcessor<EnterCueEvent> enterCueEventProcessor;
    /**
     * Cues already folded into emitted metadata; each is skipped and removed the next time it
     * fires ENTERCUE.
     */
    private List<TextTrackCue> markedCues = new ArrayList<>();
    private String TAG = "b";

    /**
     * Reacts only to tracks whose kind equals the METADATA type, and casts them to TextTrackImpl
     * to reach their event dispatcher.
     */
    @Nullable
    private EventProcessor<AddTrackEvent> addTrackEventEventProcessor = new EventProcessor<AddTrackEvent>() {
        @Override
        public void handle(AddTrackEvent event, JsonObjectWrapper additionalData) {
            if (event.getTrack().getKind().equals(TextTrackKind.METADATA.getType())) {
                if (event.getTrack() != null) {

                    TextTrackImpl textTrack = (TextTrackImpl) event.getTrack();

                    // The processor captures the track so that handleCue searches that track's cue
                    // list for siblings of the entered cue.
                    enterCueEventProcessor = new TrackCueProcessor(textTrack) {
                        @Override
                        public void handle(EnterCueEvent event, JsonObjectWrapper additionalData) {
                            handleCue(track, event.getCue());
                        }
                    };
                    textTrack.getPlayerEventDispatcher().addEventProcessor(textTrack, TextTrackEventTypes.ENTERCUE, enterCueEventProcessor);
                }
            }

        }
    };
    /**
     * Detaches the current ENTERCUE processor from a removed metadata track; the field itself
     * keeps its reference.
     */
    private EventProcessor<RemoveTrackEvent> removeTrackEventEventProcessor = new EventProcessor<RemoveTrackEvent>() {
        @Override
        public void handle(RemoveTrackEvent event, JsonObjectWrapper additionalData) {
            if (event.getTrack().getKind().equals(TextTrackKind.METADATA.getType())) {
                if (event.getTrack() != null) {
                    AbstractTrack textTrack = (TextTrackImpl) event.getTrack();

                    if (enterCueEventProcessor != null) {
                        textTrack.getPlayerEventDispatcher().removeEventProcessor(textTrack, TextTrackEventTypes.ENTERCUE, enterCueEventProcessor);
                    }

                }
            }

        }
    };

    private final TextTrackListImpl textTrackList;
    /**
     * Shared with the session owner; notify here is how parsed metadata leaves this class.
     */
    private final EventSourceImpl<TimedMetadata> metadataSource;

    public Id3MetadataHandler(TextTrackListImpl textTrackList, EventSourceImpl<TimedMetadata> metadataSource) {
        this.textTrackList = textTrackList;
        this.metadataSource = metadataSource;
    }

    /**
     * An unmarked cue starts a new match and may emit metadata. A marked cue was already used by
     * an earlier emission, so it is only unmarked, and a later entry of the same cue is processed
     * again.
     */
    private void handleCue(TextTrack track, TextTrackCue cue) {
        if (!isMarked(cue)) {
            processCueMatches(cue, track);

        } else {
            unmarkCue(cue);
        }
    }

    private void markCue(@Nullable TextTrackCue cue) {
        if (cue != null) {
            markedCues.add(cue);
        }
    }


    private void unmarkCue(@Nullable TextTrackCue cue) {
        if (cue != null) {
            markedCues.remove(cue);
        }
    }


    private boolean isMarked(@Nullable TextTrackCue cue) {
        return cue != null && markedCues.contains(cue);
    }

    private void processCueMatches(TextTrackCue cue, TextTrack track) {
        Map<CueKey, Pair<YospaceCueData, TextTrackCue>> matchingCues = collectMatchingCues(cue, track);
        emitMetadata(matchingCues);
    }

    private void markCuesFromMap(Map<CueKey, Pair<YospaceCueData, TextTrackCue>> cuesMap) {
        for (Map.Entry<CueKey, Pair<YospaceCueData, TextTrackCue>> entry : cuesMap.entrySet()) {
            markCue(entry.getValue().second);
        }
    }

    /**
     * Returns an empty map if the trigger, the track or its cue list is null. Cues before the
     * trigger in list order are never considered. If two matches share a key, the later one
     * overwrites the earlier. Example: cues A(10,YMID), B(10,YSEQ), C(10,YTYP), D(10,YDUR),
     * E(20,YMID) with trigger A give four entries, and E is excluded by its start time.
     */
    public Map<CueKey, Pair<YospaceCueData, TextTrackCue>> collectMatchingCues(TextTrackCue triggerCue, TextTrack track) {
        Map<CueKey, Pair<YospaceCueData, TextTrackCue>> matchesMap = new HashMap<>();

        if (triggerCue == null || track == null || track.getCues() == null) {
            return matchesMap;
        }

        double triggerStartTime = triggerCue.getStartTime();
        SimpleList cues = track.getCues();

        boolean startCueFound = false;
        YospaceCueData triggerCueData = parseCueContent(triggerCue);

        for (int i = 0; i < cues.length(); i++) {
            TextTrackCue cue = (TextTrackCue) cues.getItem(i);

            if (!startCueFound) {
                // First phase: wait for the trigger cue
                if (((TextTrackCue) cues.getItem(i)).getId().equals(triggerCue.getId())) {
                    startCueFound = true;

                    // Add the trigger cue as a match
                    if (triggerCueData != null) {
                        matchesMap.put(triggerCueData.getId(), new Pair<>(triggerCueData, cue));
                    }
                }
            } else {
                // Second phase: collect cues at the trigger's start time until the trigger's key repeats
                YospaceCueData cueData = parseCueContent(cue);
                // Start times are compared within 0.0001 rather than exactly. A cue whose content
                // does not parse is skipped.
                if (Math.abs(cue.getStartTime() - triggerStartTime) < 0.0001 && cueData != null) {
                    // A same-time cue with the trigger's key begins the next group, so collection
                    // stops before it.
                    if (triggerCueData != null && triggerCueData.getId() == cueData.getId()) {
                        return matchesMap;
                    }
                    matchesMap.put(cueData.getId(), new Pair<>(cueData, cue));
                }
            }
        }

        return matchesMap;
    }

    /**
     * Reads the "content" entry of the cue's JSON content, turns it into a string, and maps it
     * with Gson. Cues with no content, or with bad JSON or a missing key that throws a caught
     * exception, yield null.
     */
    private YospaceCueData parseCueContent(TextTrackCue cue) {
        if (cue.getContent() != null) {
            try {
                Gson gson = new Gson();
                Object storedCue = cue.getContent().get("content");

                return gson.fromJson(storedCue.toString(), YospaceCueData.class);

            } catch (JsonSyntaxException | JSONException ignore) {
                // Malformed content yields no cue data
            }
        }
        return null;
    }

    @Nullable
    private YospaceCueData findCueByKey(CueKey key, Map<CueKey, Pair<YospaceCueData, TextTrackCue>> cueMap) {
        Pair<YospaceCueData, TextTrackCue> pair = cueMap.get(key);
        return (pair != null) ? pair.first : null;
    }

    /**
     * The four-key set takes priority. YPRG is used only when that set is incomplete, and it is
     * passed with 0.0f as the second value. Example: YMID, YSEQ and YTYP present but no YDUR and
     * no YPRG means nothing is sent and nothing is marked.
     */
    private void emitMetadata(Map<CueKey, Pair<YospaceCueData, TextTrackCue>> cuesMap) {
        TimedMetadata metadata = null;
        YospaceCueData ymid = findCueByKey(CueKey.YMID, cuesMap);
        YospaceCueData yseq = findCueByKey(CueKey.YSEQ, cuesMap);
        YospaceCueData ytyp = findCueByKey(CueKey.YTYP, cuesMap);
        YospaceCueData ydur = findCueByKey(CueKey.YDUR, cuesMap);
        YospaceCueData yprg = findCueByKey(CueKey.YPRG, cuesMap);

        if (ymid != null && yseq != null && ytyp != null && ydur != null) {
            metadata = TimedMetadata.createFromId3Tags(ymid.getText(), yseq.getText(), ytyp.getText(), ydur.getText());
        } else if (yprg != null) {
            metadata = TimedMetadata.createFromId3Tags(yprg.getText(), 0.0f);
        }

        if (metadata != null) {
            metadataSource.notify(metadata);
            // Marking happens only after a successful emission and covers every cue in the map,
            // the trigger included.
            markCuesFromMap(cuesMap);

        }
    }


    /**
     * Gives anonymous ENTERCUE processors access to the track they were registered on.
     */
    public abstract class TrackCueProcessor implements EventProcessor<EnterCueEvent> {
        protected final TextTrack track;

        public TrackCueProcessor(TextTrack track) {
            this.track = track;
        }
    }




    /**
     * Must run before track-list add and remove events are handled at all.
     */
    public void attachTrackListeners() {
        textTrackList.getPlayerEventDispatcher().addEventProcessor(textTrackList, TextTrackListEventTypes.ADDTRACK, addTrackEventEventProcessor);
        textTrackList.getPlayerEventDispatcher().addEventProcessor(textTrackList, TextTrackListEventTypes.REMOVETRACK, removeTrackEventEventProcessor);
    }


    private void detachTrackListeners() {
        textTrackList.getPlayerEventDispatcher().removeEventProcessor(textTrackList, TextTrackListEventTypes.ADDTRACK, addTrackEventEventProcessor);
        textTrackList.getPlayerEventDispatcher().removeEventProcessor(textTrackList, TextTrackListEventTypes.REMOVETRACK, removeTrackEventEventProcessor);
    }

    /**
     * Clears the marks first, then stops listening for track-list changes.
     */
    public void reset() {
        markedCues.clear();
        detachTrackListeners();
    }
}
