/*
 * Gives the two segment folders in app-private storage and empties the online one. The online
 * folder lives in the cache directory, which the system may clear by itself. The offline folder
 * lives in the files directory, which persists until the app deletes it.
 */
package com.valsafen.android.internal.util;

import android.content.Context;

import java.io.File;

/**
 * Where segments are kept: the "online" folder holds those fetched for playback, the cache folder
 * those stored for offline playback.
 */
public class StorageDirs {

    private static final String ONLINE_DIR = "valsafen-online";
    private static final String CACHE_DIR = "valsafen-cache";

    public static File getOnlineDir(Context context) {
        return new File(context.getCacheDir(), ONLINE_DIR);
    }

    public static File getCacheDir(Context context) {
        return new File(context.getFilesDir(), CACHE_DIR);
    }

    /**
     * Deletes the segments an earlier run left in the online folder.
     */
    public static void maybeCleanupOnlineDir(Context context) {
        File[] files = getOnlineDir(context).listFiles();
        // listFiles returns null when the folder does not exist or is not a directory, as on a
        // first run.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only top-level entries go to FileUtils; the folder itself stays.
            FileUtils.deleteFile(file);
        }
    }
}
