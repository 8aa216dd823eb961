/*
 * Closes a resource while swallowing any close failure, so that in a finally block a close error
 * never replaces the result or exception already in flight.
 */
package com.valsafen.android.internal.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    /**
     * Closes the stream, ignoring null and any error on closing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
