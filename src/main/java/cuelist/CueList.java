/*
 * Keeps a text track's cues in a private mutable list and exposes them by index through
 * SimpleList. The track can add, remove, replace or reset them. findCues maps cue descriptions
 * from the page back to the instances held here.
 */
package cuelist;

import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.util.SimpleList;
import com.valsafen.android.internal.player.Resettable;

import java.util.ArrayList;
import java.util.List;

/**
 * The cues of a text track, in the order the page reported them.
 */
public class CueList implements SimpleList<TextTrackCue> {

    private final List<TextTrackCue> cues;

    public CueList(List<TextTrackCue> cues) {
        // Copies the given list, so later changes to the caller's list don't reach this one and
        // the reverse.
        this.cues = new ArrayList<>(cues);
    }

    @Override
    public int length() {
        return cues.size();
    }

    @Override
    public TextTrackCue getItem(int index) {
        return cues.get(index);
    }

    public void addCue(TextTrackCue cue) {
        cues.add(cue);
    }

    /**
     * Removes the cue equal to the given one.
     */
    public void removeCue(TextTrackCue cue) {
        // Compares with equals and removes only the first match; a cue that isn't present leaves
        // the list unchanged.
        cues.remove(cue);
    }

    /**
     * @return The cues of this list equal to the given ones, in the given order.
     */
    public List<TextTrackCue> findCues(List<TextTrackCue> wanted) {
        List<TextTrackCue> found = new ArrayList<>();
        for (TextTrackCue cue : wanted) {
            int index = cues.indexOf(cue);
            if (index >= 0) {
                found.add(cues.get(index));
            }
        }
        return found;
    }

    public void setCues(List<TextTrackCue> newCues) {
        cues.clear();
        cues.addAll(newCues);
    }

    /**
     * Resets every cue and empties the list.
     */
    public void reset() {
        for (TextTrackCue cue : cues) {
            if (cue instanceof Resettable) {
                ((Resettable) cue).reset();
            }
        }
        cues.clear();
    }
}
