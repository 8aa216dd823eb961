/*
 * Ties a segment id to a file, that file's URI and the segment's byte length, and round-trips all
 * three through JSON with toJson and fromJson. A reference is made new (a random id in a folder),
 * from a file URI, or from JSON.
 */
package com.valsafen.android.internal.util;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.io.File;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Names the native storage of one segment's bytes, which the page refers to instead of holding
 * the bytes: a file named by the segment's id, and its URI.
 */
public class ArrayBufferReference {

    private final String id;
    private final File file;
    /**
     * The only mutable field; it is 0 until setByteLength is called, unless it was read back from
     * JSON.
     */
    private long byteLength;

    private ArrayBufferReference(String id, File file, long byteLength) {
        this.id = id;
        this.file = file;
        this.byteLength = byteLength;
    }

    /**
     * A reference to a new segment, stored in the given folder.
     */
    public static ArrayBufferReference createReference(File dir) {
        String id = UUID.randomUUID().toString();
        // The id doubles as the file name, so extractIdFromUri and fromUri applied to this
        // reference's URI give the same id back.
        return new ArrayBufferReference(id, new File(dir, id), 0);
    }

    public static ArrayBufferReference fromUri(Uri uri) {
        // A URI carries no byte length, so it starts at 0.
        return new ArrayBufferReference(uri.getLastPathSegment(), new File(uri.getPath()), 0);
    }

    /**
     * @return The segment id of a file URI; null for any other URI.
     */
    @Nullable
    public static String extractIdFromUri(Uri uri) {
        // For a file URI whose path ends in a segment named abc, the result is abc; content or
        // http URIs give null.
        if (uri == null || !"file".equals(uri.getScheme())) {
            return null;
        }
        return uri.getLastPathSegment();
    }

    public static ArrayBufferReference fromJson(String json) {
        JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
        Uri uri = Uri.parse(wrapper.getString("uri"));
        // Reads back exactly the three keys toJson writes; the file comes from the path of the
        // stored URI.
        return new ArrayBufferReference(wrapper.getString("id"), new File(uri.getPath()), wrapper.getLong("byteLength"));
    }

    public String toJson() {
        try {
            return new JSONObject()
                    .put("id", id)
                    .put("uri", getUri().toString())
                    .put("byteLength", byteLength)
                    .toString();
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need not handle it.
            throw new IllegalStateException(e);
        }
    }

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return Uri.fromFile(file);
    }

    /**
     * @return The URI as text.
     */
    public String getReference() {
        return getUri().toString();
    }

    public long getByteLength() {
        return byteLength;
    }

    public void setByteLength(long byteLength) {
        this.byteLength = byteLength;
    }
}
