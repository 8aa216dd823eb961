/*
 * Deletes a file named either by a file URI or by a plain path.
 */
package com.valsafen.android.internal.util;

import java.io.File;
import java.net.URI;

public class FileUtils {

    /**
     * Deletes the file at a "file:" URI or a plain path.
     *
     * @return Whether the file was deleted.
     */
    public static boolean deleteFile(String url) {
        try {
            // Text starting with file: is parsed as a URI; a malformed URI, or one File rejects,
            // throws IllegalArgumentException and gives false.
            return deleteFile(url.startsWith("file:") ? new File(URI.create(url)) : new File(url));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
