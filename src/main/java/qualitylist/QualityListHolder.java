/*
 * Holds a fixed list of track qualities behind the QualityList interface and looks up the internal
 * quality matching a given one by uid.
 */
package qualitylist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.player.track.mediatrack.quality.QualityImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The qualities of a media track as the page reported them.
 */
public class QualityListHolder<Q extends Quality> implements QualityList<Q> {

    private final List<Q> qualities;

    public QualityListHolder(List<Q> qualities) {
        // The list is copied, so later changes to the caller's list do not change this holder.
        this.qualities = new ArrayList<>(qualities);
    }

    @Override
    public int length() {
        return qualities.size();
    }

    @Override
    public Q getItem(int index) {
        // The index must be within `0` to `length() - 1`; otherwise `ArrayList` throws
        // IndexOutOfBoundsException.
        return qualities.get(index);
    }

    @NonNull
    @Override
    public Iterator<Q> iterator() {
        // Iterates a fresh copy, so `remove` on the iterator leaves the holder unchanged.
        return new ArrayList<>(qualities).iterator();
    }

    /**
     * @return The quality of this list with the same uid as the given one, or null.
     */
    @Nullable
    public QualityImpl findInternalQuality(Q quality) {
        for (Q q : qualities) {
            // Returns the first element in list order whose uid matches and which is a
            // QualityImpl. Elements with that uid of another type are passed over.
            if (q.getUid() == quality.getUid() && q instanceof QualityImpl) {
                return (QualityImpl) q;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return qualities.toString();
    }
}
