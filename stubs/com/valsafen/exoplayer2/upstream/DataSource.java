// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/**
 * Something media is read from.
 */
public interface DataSource {
    /**
     * @return The length to read, or -1 when unknown.
     */
    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
