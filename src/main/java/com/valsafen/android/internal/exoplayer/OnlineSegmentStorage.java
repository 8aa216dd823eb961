package com.valsafen.android.internal.exoplayer;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.internal.util.ArrayBufferReference;
import com.valsafen.android.internal.util.HttpStatus;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class OnlineSegmentStorage is in charge of keeping a buffered copy of a segment data in memory.
 * If the segment is not added, the buffer will be cleaned automatically after a number of
 * segment additions here after.
 */
public class OnlineSegmentStorage extends SegmentStorage {

    /**
     * Number of onSegmentAdded calls after which a segment that was never added expires.
     */
    private static final int MAXIMAL_APPEND_REQUESTS = 50;
    /**
     * Global map shared by all sessions, from segment id to owning storage and entry; it is what
     * the interceptor and findStorageOf look up. Synchronized, as the web request thread reads it
     * while the storages of every session write it.
     */
    private static final Map<String/* segment ID */, Pair<OnlineSegmentStorage, SegmentEntry>> segmentIdToStorageSessionMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Serves buffered segment data in answer to web requests whose URL carries a registered
     * segment id.
     */
    public static final WebInterceptor webInterceptor = new WebInterceptor() {
        @Nullable
        @Override
        public WebResponse shouldInterceptRequest(WebRequest request) {

            String id = ArrayBufferReference.extractIdFromUri(request.getUrl());
            if (id == null) {
                return null;
            }

            Pair<OnlineSegmentStorage, SegmentEntry> session = (Pair<OnlineSegmentStorage, SegmentEntry>) getSegmentMap().get(id);
            if (session == null) {
                // This is not in our session
                return null;
            }

            // We check if this request is the one for that session
            if (!SegmentEntry.getArrayBufferRef(session.second).getUri().equals(request.getUrl())) {
                return null;
            }

            // Serve the buffered data
            byte[] data = SegmentEntry.getData(session.second);
            HttpStatus status;
            InputStream stream;
            // The entry is known but nothing has been written yet, so the reply is 404 with an
            // empty body.
            if (data == null) {
                status = HttpStatus.NOT_FOUND;
                stream = new ByteArrayInputStream(new byte[0]);
            } else {
                status = HttpStatus.OK;
                stream = new ByteArrayInputStream(data);

            }
            // The content type is always video/mp4, with no encoding and no extra headers.
            return new WebResponse("video/mp4", null, status.value(), status.getReasonPhrase(), new HashMap<String, String>(), stream);
        }
    };

    @NonNull
    private final List<SegmentEntry> sessionSegments = new ArrayList<>(); // Segment for that session

    public static Map getSegmentMap() {
        return segmentIdToStorageSessionMap;
    }

    // -------------------------------------------------------------------------
    // Hooks
    // -------------------------------------------------------------------------

    @Override
    synchronized public void onSegmentAdded(ArrayBufferReference ref) {
        // Marking an entry as added makes purgeExpired skip it from then on.
        SegmentEntry session = findSession(ref.getId());
        if (session != null) {
            SegmentEntry.setAdded(session, true);
        }
        // Each call ages every entry not yet added, this one included if it is unknown.
        purgeExpired();
    }

    // -------------------------------------------------------------------------
    // Internal tools
    // -------------------------------------------------------------------------

    @NonNull
    @Override
    synchronized public InputStream openStream(@NonNull ArrayBufferReference ref) throws IOException {
        SegmentEntry session = findSession(ref.getId());
        // A known entry whose stream was never closed with data is treated as missing.
        if (session == null || SegmentEntry.getData(session) == null) {
            throw new IOException("No data found for given reference: " + ref.getId());
        }
        return new ByteArrayInputStream(SegmentEntry.getData(session));
    }

    /**
     * Ages the entries that were not added and drops those that reach zero; e.g. a counter of 50
     * expires on the 50th call.
     */
    private void purgeExpired() {
        Iterator<SegmentEntry> it = sessionSegments.iterator();
        while (it.hasNext()) {
            SegmentEntry entry = it.next();
            if (SegmentEntry.isAdded(entry)) {
                continue;
            }

            // The post-decrement return value is ignored; the check below reads the counter after
            // the decrement.
            SegmentEntry.decrementExpirationCounter(entry);
            if (SegmentEntry.getExpirationCounter(entry) != 0) {
                continue;
            }

            // Expired !
            segmentIdToStorageSessionMap.remove(SegmentEntry.getArrayBufferRef(entry).getId());
            // Removing through the iterator avoids a ConcurrentModificationException while
            // looping.
            it.remove();
        }
    }

    /**
     * Find the session of that given segment, or null if not part of this session
     *
     * @return the session or null if not known
     */
    private SegmentEntry findSession(String id) {
        Pair<OnlineSegmentStorage, SegmentEntry> p = segmentIdToStorageSessionMap.get(id);
        return (p == null) ? null : p.second;
    }

    /**
     * Find the session of that given segment, or null if not part of this session
     *
     * @return the session or null if not known
     */
    private SegmentEntry findSessionOf(ArrayBufferReference ref) {
        return findSession(ref.getId());
    }

    public static OnlineSegmentStorage findStorageOf(ArrayBufferReference ref) {
        Pair<OnlineSegmentStorage, SegmentEntry> p = segmentIdToStorageSessionMap.get(ref.getId());
        return (p == null) ? null : p.first;
    }

    // -------------------------------------------------------------------------
    //
    // -------------------------------------------------------------------------

    /**
     * Signal we have a new Array Buffer Reference to deal with in this system
     *
     * @param ref The Array Buffer reference to register
     */
    public void addOnlineArrayBufferRef(ArrayBufferReference ref) {
        // The same id registered again replaces the map entry, but the old entry stays in this
        // session's list.
        SegmentEntry se = new SegmentEntry(ref);
        segmentIdToStorageSessionMap.put(ref.getId(), new Pair<>(this, se));
        sessionSegments.add(se);
    }

    /**
     * Clean all known references and segments
     */
    public void destroy() {
        // Copied because onSegmentDiscarded removes items from sessionSegments during the loop.
        List<SegmentEntry> toRemove = new ArrayList<>(sessionSegments);
        for (SegmentEntry segment : toRemove) {
            onSegmentDiscarded(SegmentEntry.getArrayBufferRef(segment));
        }
    }

    // -------------------------------------------------------------------------
    // Segment Entry
    // -------------------------------------------------------------------------

    public static class SegmentEntry {
        @NonNull
        private final ArrayBufferReference arrayBufferRef;
        private byte[] data = null;
        private int expirationCounter;
        private boolean added;

        private SegmentEntry(@NonNull ArrayBufferReference arrayBufferRef) {
            this.arrayBufferRef = arrayBufferRef;
            expirationCounter = MAXIMAL_APPEND_REQUESTS;
            added = false;
        }

        public int getByteLength() {
            // Until data is buffered, the length falls back to the reference's file.
            return data == null ? (int) arrayBufferRef.getFile().length() : data.length;
        }

        public static byte[] setData(SegmentEntry self, byte[] data) {
            return self.data = data;
        }

        public static boolean setAdded(SegmentEntry self, boolean added) {
            return self.added = added;
        }

        public static ArrayBufferReference getArrayBufferRef(SegmentEntry self) {
            return self.arrayBufferRef;
        }

        public static byte[] getData(SegmentEntry self) {
            return self.data;
        }

        public static boolean isAdded(SegmentEntry self) {
            return self.added;
        }

        public static int getExpirationCounter(SegmentEntry self) {
            return self.expirationCounter;
        }

        public static int decrementExpirationCounter(SegmentEntry self) {
            return self.expirationCounter--;
        }
    }

    // -------------------------------------------------------------------------
    // Output stream
    // -------------------------------------------------------------------------

    public static class SegmentOutputStream extends ByteArrayOutputStream {
        private SegmentEntry info;

        private SegmentOutputStream(SegmentEntry info) {
            this.info = info;
        }

        @Override
        public void close() throws IOException {
            super.close();

            byte[] data = this.toByteArray();
            // An empty stream leaves earlier data in place, so a segment is never set to zero
            // length.
            if (data != null && data.length != 0) {
                SegmentEntry.setData(info, data);
            }
        }
    }

    @Override
    synchronized public OutputStream getOutputStream(ArrayBufferReference ref) {
        SegmentEntry segmentEntry = findSession(ref.getId());
        if (segmentEntry == null) {
            // Unknown references get null instead of a stream, so callers must check for it.
            return null;
        }
        return new SegmentOutputStream(segmentEntry);
    }

    @Override
    public int getSegmentLength(ArrayBufferReference ref) {
        SegmentEntry segment = findSession(ref.getId());
        if (segment == null) {
            // Unknown references report a length of 0.
            return 0;
        }
        return segment.getByteLength();
    }

    @Override
    synchronized public void onSegmentDiscarded(ArrayBufferReference ref) {
        String id = ref.getId();
        SegmentEntry segmentEntry = findSession(id);
        if (segmentEntry != null) {
            sessionSegments.remove(segmentEntry);
            segmentIdToStorageSessionMap.remove(id);
        }
    }

    @Override
    public void onSegmentRemovedFromTrack(ArrayBufferReference ref) {
        // The segment is removed from the track, so the buffered copy
        // is deleted from the storage
        onSegmentDiscarded(ref);
    }
}
