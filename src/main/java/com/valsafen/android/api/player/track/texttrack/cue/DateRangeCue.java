/*
 * Exposes the attributes of an HLS EXT-X-DATERANGE tag as a cue: its class, start and end dates,
 * durations, end-on-next flag, the three SCTE-35 byte fields, and the X- attributes through
 * CustomAttributes.
 */
package com.valsafen.android.api.player.track.texttrack.cue;

import java.util.Date;
import java.util.Map;

/**
 * A cue made from an HLS EXT-X-DATERANGE tag.
 */
public interface DateRangeCue extends TextTrackCue {
    String getAttributeClass();

    Date getStartDate();

    Date getEndDate();

    Double getDuration();

    Double getPlannedDuration();

    boolean isEndOnNext();

    byte[] getScte35Cmd();

    byte[] getScte35In();

    byte[] getScte35Out();

    CustomAttributes getCustomAttributes();

    /**
     * The X- attributes of the tag.
     */
    interface CustomAttributes {
        String getString(String key);

        Double getDouble(String key);

        byte[] getBytes(String key);

        Map<String, Object> asMap();
    }
}
