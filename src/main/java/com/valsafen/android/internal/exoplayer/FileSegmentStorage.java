/*
 * Stores segments as files: the file of each ArrayBufferReference backs its reads, writes and
 * length, and discarding a segment deletes that file. One shared instance is the fallback that
 * SegmentStorage returns when no in-memory storage owns a reference; the added and
 * removed-from-track hooks do nothing.
 */
package com.valsafen.android.internal.exoplayer;

import androidx.annotation.NonNull;

import com.valsafen.android.internal.util.ArrayBufferReference;
import com.valsafen.android.internal.util.FileUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileSegmentStorage extends SegmentStorage {
    private static SegmentStorage singleTon = new FileSegmentStorage();

    public static SegmentStorage getCachedSegmentStorage() {
        return singleTon;
    }

    @NonNull
    @Override
    public InputStream openStream(@NonNull ArrayBufferReference ref) throws IOException {
        return new FileInputStream(ref.getFile());
    }

    @Override
    public void onSegmentAdded(ArrayBufferReference ref) {
        // Nothing to do here
    }

    @Override
    public OutputStream getOutputStream(ArrayBufferReference ref) throws IOException {
        return new FileOutputStream(ref.getFile());
    }

    @Override
    public int getSegmentLength(ArrayBufferReference ref) {
        // File.length() returns a long, narrowed to int here, and is 0 when the file does not
        // exist.
        return (int) ref.getFile().length();
    }

    @Override
    public void onSegmentDiscarded(ArrayBufferReference ref) {
        // Only a discard deletes the file; removing the segment from a track leaves it in place.
        FileUtils.deleteFile(ref.getFile());
    }

    @Override
    public void onSegmentRemovedFromTrack(ArrayBufferReference ref) {
        // Nothing to do here
    }
}
