/*
 * Holds one video quality read from JSON with Gson and turns it into an ExoPlayer video Format for
 * a given track id. When a PSSH string is present, the Format also gets DRM init data for the
 * Widevine scheme built from the decoded bytes. The getters expose the parsed values as they are.
 */
package com.valsafen.android.internal.exoplayer;

import android.util.Base64;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.drm.DrmInitData;

public class VideoFormatDescriptor {
    private final int bitrate;
    private final String codecs;
    private final String containerMimeType;
    private final float frameRate;
    private int height;
    private String pssh;
    private final String sampleMimeType;
    private int width;

    /**
     * BridgeMediaSource makes instances only through Gson.fromJson, so field names must match the
     * JSON keys, and missing keys leave Java defaults of 0 or null.
     */
    private VideoFormatDescriptor(
            String containerMimeType,
            String sampleMimeType,
            String codecs,
            int bitRate,
            float frameRate,
            int width,
            int height,
            String pssh
    ) {
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitRate;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
        this.pssh = pssh;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public String getCodecs() {
        return this.codecs;
    }

    public String getContainerMimeType() {
        return this.containerMimeType;
    }

    public float getFrameRate() {
        return this.frameRate;
    }

    public int getHeight() {
        return this.height;
    }

    public String getPssh() {
        return this.pssh;
    }

    public String getSampleMimeType() {
        return this.sampleMimeType;
    }

    public int getWidth() {
        return this.width;
    }

    public Format toExoFormat(String trackId) {
        // Width, height, bitrate and frame rate pass straight from the JSON, so absent keys reach
        // the Format as 0.
        Format result = Format.createVideoContainerFormat(
                trackId,
                this.containerMimeType,
                this.sampleMimeType,
                this.codecs,
                this.bitrate,
                this.width,
                this.height,
                this.frameRate,
                null,
                0
        );
        if (this.pssh != null) {
            // copyWithDrmInitData returns a new Format, hence the reassignment; Base64.decode
            // throws IllegalArgumentException when the PSSH string is not valid Base64.
            result = result.copyWithDrmInitData(
                    new DrmInitData(
                            new DrmInitData.SchemeData[]{
                                    new DrmInitData.SchemeData(
                                            C.WIDEVINE_UUID,
                                            containerMimeType,
                                            Base64.decode(pssh, Base64.DEFAULT),
                                            true)
                            }));
        }
        return result;
    }
}
