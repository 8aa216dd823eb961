/*
 * Abstract storage for segment bytes addressed by ArrayBufferReference, with hooks for segments
 * being added, discarded and removed from a track. getSegmentStorage picks the owner of a
 * reference: the in-memory storage registered for its id if there is one, else the shared
 * file-backed instance.
 */
package com.valsafen.android.internal.exoplayer;

import androidx.annotation.NonNull;

import com.valsafen.android.internal.util.ArrayBufferReference;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class SegmentStorage {
    private static final String TAG = "OnlineSegmentStorage";

    /**
     * Synchronized on the SegmentStorage class, so lookups run one at a time; a reference whose id
     * was never registered, or was already purged or discarded, falls back to file storage.
     */
    public synchronized static SegmentStorage getSegmentStorage(ArrayBufferReference ref) {
        // Identify the right segment storage
        SegmentStorage segmentStorage = (SegmentStorage) OnlineSegmentStorage.findStorageOf(ref);
        if (segmentStorage == null) {
            segmentStorage = FileSegmentStorage.getCachedSegmentStorage();
        }
        return segmentStorage;
    }

    // Hook called when a segment is added
    abstract public void onSegmentAdded(ArrayBufferReference ref);

    @NonNull
    abstract public InputStream openStream(@NonNull ArrayBufferReference url) throws IOException;

    abstract public void onSegmentDiscarded(ArrayBufferReference ref);

    abstract public void onSegmentRemovedFromTrack(ArrayBufferReference ref);

    abstract public OutputStream getOutputStream(ArrayBufferReference ref) throws IOException;

    abstract public int getSegmentLength(ArrayBufferReference ref);
}
