// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.hls;

/**
 * The Yospace ID3 metadata of a live stream.
 */
public class TimedMetadata {
    private final String mediaId;
    private final String segmentNumber;
    private final String type;
    private final String duration;
    private final String programme;
    private final float offset;

    private TimedMetadata(String mediaId, String segmentNumber, String type, String duration, String programme, float offset) {
        this.mediaId = mediaId;
        this.segmentNumber = segmentNumber;
        this.type = type;
        this.duration = duration;
        this.programme = programme;
        this.offset = offset;
    }

    /**
     * From the YMID, YSEQ, YTYP and YDUR tags.
     */
    public static TimedMetadata createFromId3Tags(String mediaId, String segmentNumber, String type, String duration) {
        return new TimedMetadata(mediaId, segmentNumber, type, duration, null, 0f);
    }

    /**
     * From the YPRG tag, at the given offset.
     */
    public static TimedMetadata createFromId3Tags(String programme, float offset) {
        return new TimedMetadata(null, null, null, null, programme, offset);
    }
}
