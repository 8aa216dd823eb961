// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Miscellaneous helpers.
 */
public final class Util {
    private Util() {
    }

    /**
     * Closes the closeable, ignoring null and errors.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
