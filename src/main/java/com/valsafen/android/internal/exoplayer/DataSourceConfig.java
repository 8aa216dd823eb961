/*
 * Serves segment bytes to chunk loading out of segment storage instead of the network: open turns
 * the DataSpec URI into a buffer reference, finds the storage holding it and opens a stream, read
 * forwards to that stream, and close ends it and clears the state. Calls must go open, then read,
 * then close. Instances come only from the nested Builder, since the constructor is private.
 */
package com.valsafen.android.internal.exoplayer;

import android.net.Uri;

import com.valsafen.android.internal.util.ArrayBufferReference;
import com.valsafen.exoplayer2.upstream.DataSource;
import com.valsafen.exoplayer2.upstream.DataSpec;
import com.valsafen.exoplayer2.util.Util;

import java.io.IOException;
import java.io.InputStream;

/**
 * A data source that reads segment data from the segment storage.
 */
public class DataSourceConfig implements DataSource {

    private static final String TAG = "TheoDataSource";

    private DataSpec currentDataSpec;
    private InputStream currentInputStream;

    private DataSourceConfig() {}

    @Override
    public Uri getUri() {
        return currentDataSpec == null ? null : currentDataSpec.uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.currentDataSpec = dataSpec;
        // The URI is turned into an ArrayBufferReference, which both picks the storage and names
        // the data inside it.
        ArrayBufferReference arrayBufferReference = ArrayBufferReference.fromUri(dataSpec.uri);

        SegmentStorage storage = SegmentStorage.getSegmentStorage(arrayBufferReference);
        InputStream inputStream = storage.openStream(arrayBufferReference);

        currentInputStream = inputStream;
        // The length is unknown.
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (currentInputStream == null) {
            // Reading before open, or after close, ends here with an IOException.
            throw new IOException("Assertion failed: No InputStream to read from");
        }

        // A zero-length request returns 0 at once and does not touch the stream.
        if (length == 0) {
            return 0;
        }

        int numberOfReadBytes = currentInputStream.read(buffer, offset, length);
        if (numberOfReadBytes < 0) {
            // End of input.
            return -1;
        }
        return numberOfReadBytes;
    }

    @Override
    public void close() {
        // Clearing both fields after closing makes getUri return null and a later read throw until
        // the next open.
        Util.closeQuietly(currentInputStream);

        currentDataSpec = null;
        currentInputStream = null;
    }

    public static final class Builder {

        public DataSourceConfig create()  {
            return new DataSourceConfig();
        }

    }

}
