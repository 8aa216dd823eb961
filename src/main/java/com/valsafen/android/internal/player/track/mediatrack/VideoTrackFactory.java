/*
 * Builds the Java video track for a JS track event, reusing the mirrored instance when the track
 * list already knows the event's JS reference. It only creates or looks up the track; adding it to
 * the list, mirroring it and registering its processors happen in the list's handleAddTrack.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.player.track.AbstractTrackList;
import com.valsafen.android.internal.player.track.mediatrack.quality.VideoQualityFactory;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import qualitylist.VideoQualityListParser;

public class VideoTrackFactory {

    // Reuses an already mirrored track for the same JS reference, otherwise builds a new one.
    public static VideoTrack createVideoTrack(final JavaScriptExecutor javaScriptExecutor,
                                              final AbstractJavaScriptEventDispatcher jsPlayerEventDispatcher,
                                              final AbstractTrackList<AbstractMediaTrack<VideoQuality>> previousTrackList,
                                              final JsonObjectWrapper eventJSON) {
        // Track attributes sit under the event's "track" object, while the JS reference is taken
        // from the whole event.
        final JsonObjectWrapper jsonObject = new JsonObjectWrapper(eventJSON.getJSONObject("track"));

        final String jsObjectRef = LiteEventUtils.extractJsTrackObjectRef(eventJSON);

        // The cast assumes the list only ever mirrors VideoTrack instances.
        VideoTrack videoTrack = (VideoTrack) previousTrackList.getPreviouslyMirroredObject(jsObjectRef);

        if (videoTrack == null) {
            // A missing enabled value counts as true, and label, activeQuality and targetQuality
            // are optional, while kind, id, uid, language and qualities use the required getters;
            // targetQuality is passed both as an object and as an array, and whichever form the
            // JSON does not hold arrives as null.
            videoTrack = new VideoTrack(
                    javaScriptExecutor,
                    jsObjectRef,
                    jsPlayerEventDispatcher,
                    jsonObject.getInternalJSONObject().optBoolean("enabled", true),
                    jsonObject.getString("kind"),
                    jsonObject.getString("id"),
                    jsonObject.getInt("uid"),
                    jsonObject.getInternalJSONObject().optString("label"),
                    jsonObject.getString("language"),
                    VideoQualityFactory
                            .createOptionalQuality(jsonObject.getInternalJSONObject().optJSONObject("activeQuality")),
                    VideoQualityListParser.parseQualities(jsonObject.getJSONArray("qualities")),
                    VideoQualityFactory.createOptionalQualities(
                            jsonObject.getInternalJSONObject().optJSONObject("targetQuality"),
                            jsonObject.getInternalJSONObject().optJSONArray("targetQuality")
                    )
            );
        }
        // A reused track keeps its stored state, and this event's JSON fields are not applied to
        // it.
        return videoTrack;
    }
}
