/*
 * Reads a whole asset into memory in 8 KB chunks and decodes it as UTF-8.
 */
package com.valsafen.android.internal.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtils {
    /**
     * Reads a text file of the application's assets as UTF-8.
     *
     * @throws IllegalStateException when the asset cannot be read.
     */
    public static String readAsset(String path, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end; only the bytes actually read are copied, since the last
            // chunk is usually shorter than the buffer.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset " + path, e);
        } finally {
            // Runs on success and failure alike; in is still null if open threw, which
            // closeQuietly ignores.
            IoUtils.closeQuietly(in);
        }
    }
}
