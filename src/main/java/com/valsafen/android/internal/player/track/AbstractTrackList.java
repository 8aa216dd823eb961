/*
 * Keeps the Java-side list of tracks for one kind of track list and updates it from player events.
 * Add, remove and change events arrive through processors that the constructor registers with the
 * shared dispatcher. An added track goes into an ordered list, and the first time its JS reference
 * is seen it also goes into a mirroring map, which the track factories consult so that a known
 * reference yields the same Java object. Removal resets the track and drops it from the list, but
 * its map entry stays until resetMirroringMap clears the map.
 */
package com.valsafen.android.internal.player.track;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractTrackList<T extends AbstractTrack> implements InternalEventDispatcher<TrackListEvent> {

    protected final ArrayList<T> trackList;
    private final AbstractJavaScriptEventDispatcher playerEventDispatcher;
    /**
     * Maps a JS track reference to the first Java track added under it; entries survive removal,
     * so a track re-added with the same reference is reused.
     */
    private Map<String, T> mirroringMap;

    public AbstractTrackList(final AbstractJavaScriptEventDispatcher playerEventDispatcher) {
        trackList = new ArrayList<>();
        mirroringMap = new HashMap<>();
        this.playerEventDispatcher = playerEventDispatcher;
        // Runs during construction, so subclass versions of the event-type getters it calls must
        // not depend on the subclass's own fields, which are not assigned yet.
        registerEventProcessors();
    }

    @Override
    public <T extends TrackListEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        // The list itself is the dispatcher key, which keeps list listeners apart from those filed
        // under individual tracks.
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    public abstract <TL extends TrackListEvent<?, T>> EventType<TL> getAddTrackEventType();

    public abstract EventTypeRegistry<TrackEvent, T> getTrackEventRegistry();

    public abstract EventTypeRegistry<TrackListEvent, AbstractTrackList<T>> getTrackListEventRegistry();

    public abstract <TL extends TrackListEvent<?, T>> EventType<TL> getRemoveTrackEventType();

    public abstract <TL extends TrackListEvent<?, T>> EventType<TL> getTrackChangeEventType();

    public T getItem(int index) {
        // Throws IndexOutOfBoundsException for any index outside 0 to length() minus one.
        return trackList.get(index);
    }

    public T getMatchingTrack(int uniqueId) {
        return findTrackByUid(trackList, uniqueId);
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    public T getPreviouslyMirroredObject(final String jsRef) {
        return mirroringMap.get(jsRef);
    }

    public void handleAddTrack(T t) {
        // The track is appended without any check, so a track added twice appears twice.
        trackList.add(t);

        // Only the first track for a reference is mirrored; a later, different object with the
        // same reference leaves the map unchanged.
        if (getPreviouslyMirroredObject(t.getJsRef()) == null) {
            putMirrorObject(t.getJsRef(), t);
        }

        // The track's own event processors are registered with the dispatcher each time it is
        // added.
        t.registerEventProcessors();
    }

    public boolean handleRemoveTrack(T t) {
        if (t != null) {
            // A null track returns false and changes nothing; otherwise the track's listeners are
            // dropped first, and the list removal matches by equals (that is, by uid), removing
            // only the first match.
            t.reset();
            return trackList.remove(t);
        }
        return false;
    }

    public abstract void handleTrackChange(T t, JsonObjectWrapper wrapper);

    @NonNull
    public abstract Iterator<? super T> iterator();

    public int length() {
        return trackList.size();
    }

    public void putMirrorObject(final String jsRef, T t) {
        mirroringMap.put(jsRef, t);
    }

    @Override
    public <T extends TrackListEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    public void resetMirroringMap() {
        mirroringMap.clear();
    }

    public void registerEventProcessors() {
        playerEventDispatcher.addEventProcessor(this, getAddTrackEventType(),
                new EventProcessor<TrackListEvent<?, T>>() {
                    @Override
                    public void handle(TrackListEvent<?, T> event, JsonObjectWrapper json) {
                        handleAddTrack(event.getTrack());
                    }
                }
        );

        playerEventDispatcher.addEventProcessor(this, getRemoveTrackEventType(),
                new EventProcessor<TrackListEvent<?, T>>() {
                    @Override
                    public void handle(TrackListEvent<?, T> event, JsonObjectWrapper json) {
                        handleRemoveTrack(event.getTrack());
                    }
                }
        );

        playerEventDispatcher.addEventProcessor(this, getTrackChangeEventType(),
                new EventProcessor<TrackListEvent<?, T>>() {
                    @Override
                    public void handle(TrackListEvent<?, T> event, JsonObjectWrapper json) {
                        handleTrackChange(event.getTrack(), json);
                    }
                }
        );
    }

    private T findTrackByUid(List<T> list, int uniqueId) {
        for (T t : list) {
            // Linear scan that returns the first match, or null when no track has that uid.
            if (t.getUid() == uniqueId) {
                return t;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "TrackListImpl{" +
                "trackList=" + trackList +
                ", playerEventDispatcher=" + playerEventDispatcher +
                '}';
    }
}
