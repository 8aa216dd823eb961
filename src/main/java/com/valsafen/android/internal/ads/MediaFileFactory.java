/*
 * Turns a JSON array of media-file objects into MediaFile instances, one per element and in array
 * order.
 */
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.MediaFile;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

class MediaFileFactory {
    public MediaFileFactory() {}

    public static List<MediaFile> createMediaFiles(JsonArrayWrapper mediaFilesJson) {
        ArrayList<MediaFile> mediaFiles = new ArrayList<>();

        // An empty array yields an empty list. Each element is read as a JSON object with the five
        // keys used below.
        for (int i = 0; i < mediaFilesJson.length(); i++) {
            JsonObjectWrapper mediaFileJson = new JsonObjectWrapper(mediaFilesJson.getJSONObject(i));
            // MediaFileImpl takes height before width, and the keys are read in that same order.
            MediaFile mediaFile = new MediaFileImpl(
                    mediaFileJson.getString("delivery"),
                    mediaFileJson.getString("resourceURI"),
                    mediaFileJson.getString("type"),
                    mediaFileJson.getInt("height"),
                    mediaFileJson.getInt("width")
            );

            mediaFiles.add(mediaFile);
        }

        return mediaFiles;
    }
}
