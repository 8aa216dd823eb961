/*
 * Turns the page's JSON arrays into CueList objects. createCueList builds one live cue per JSON
 * object, bound to a JavaScript expression that reaches the page's copy. createActiveCueList
 * builds lightweight dummies for the active cues and matches them against an existing list.
 */
package cuelist;

import androidx.annotation.Nullable;

import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.player.track.texttrack.cue.TextTrackCueFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the cue lists of a text track from the page's description of it. Each cue is named by
 * the id under which the page keeps it in its cue mirroring map; the ids come in the same order
 * as the cues.
 */
public class CueListUtils {

    public static CueList createCueList(@Nullable JSONArray cueObjectRefIdMappings, @Nullable JSONArray cues,
                                        AbstractJavaScriptEventDispatcher playerEventDispatcher, String trackJsRef,
                                        TextTrackType textTrackType) {
        List<TextTrackCue> list = new ArrayList<>();
        if (cues != null) {
            for (int i = 0; i < cues.length(); i++) {
                JSONObject cueJson = cues.optJSONObject(i);
                // Non-object entries are skipped, but i still advances, so the id lookup below
                // stays aligned with each cue's position in the page's array.
                if (cueJson == null) {
                    continue;
                }
                // Without a mapping array, or where an entry is missing or not readable as an int,
                // the cue's own index is its id. For example, entry 3 with mappings [7, 9] falls
                // back to 3, while entry 1 uses 9.
                int refId = cueObjectRefIdMappings == null ? i : cueObjectRefIdMappings.optInt(i, i);
                list.add(TextTrackCueFactory.createTextTrackCue(playerEventDispatcher,
                        "valsafenEventProcessors.cueMirroringMap.get(" + refId + ")", cueJson, textTrackType));
            }
        }
        // A null or empty cues array gives an empty CueList.
        return new CueList(list);
    }

    /**
     * @return The cues of the list that the page reports as active.
     */
    public static CueList createActiveCueList(@Nullable JSONArray activeCues, CueList cues) {
        List<TextTrackCue> wanted = new ArrayList<>();
        if (activeCues != null) {
            for (int i = 0; i < activeCues.length(); i++) {
                JSONObject cueJson = activeCues.optJSONObject(i);
                if (cueJson != null) {
                    // The dummies only serve for matching; the returned list holds the cues
                    // already in the given list.
                    wanted.add(TextTrackCueFactory.createTextTrackCueDummy(cueJson));
                }
            }
        }
        // Active cues that have no equal in cues are dropped, and a null activeCues gives an empty
        // list.
        return new CueList(cues.findCues(wanted));
    }
}
