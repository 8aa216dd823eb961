// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2;

import androidx.annotation.Nullable;

import com.valsafen.exoplayer2.drm.DrmInitData;

import java.util.Objects;

/**
 * The format of a track.
 */
public final class Format {
    public static final int NO_VALUE = -1;

    @Nullable
    public final String id;
    @Nullable
    public final String containerMimeType;
    @Nullable
    public final String sampleMimeType;
    @Nullable
    public final String codecs;
    public final int bitrate;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    @Nullable
    public final String language;
    @Nullable
    public final DrmInitData drmInitData;

    private Format(@Nullable String id, @Nullable String containerMimeType, @Nullable String sampleMimeType,
                   @Nullable String codecs, int bitrate, int width, int height, float frameRate, int channelCount,
                   int sampleRate, @Nullable String language, @Nullable DrmInitData drmInitData) {
        this.id = id;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.language = language;
        this.drmInitData = drmInitData;
    }

    /**
     * Drops initializationData and selectionFlags, which ExoPlayer's Format keeps as fields.
     */
    public static Format createVideoContainerFormat(String id, String containerMimeType, String sampleMimeType, String codecs,
                                                    int bitrate, int width, int height, float frameRate,
                                                    @Nullable java.util.List<byte[]> initializationData, int selectionFlags) {
        return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, width, height, frameRate, NO_VALUE,
                NO_VALUE, null, null);
    }

    /**
     * Drops maxInputSize, initializationData and selectionFlags, which ExoPlayer's Format keeps.
     */
    public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize,
                                                 int channelCount, int sampleRate,
                                                 @Nullable java.util.List<byte[]> initializationData,
                                                 @Nullable DrmInitData drmInitData, int selectionFlags, String language) {
        return new Format(id, null, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, NO_VALUE, channelCount, sampleRate,
                language, drmInitData);
    }

    public static Format createSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
                                            @Nullable DrmInitData drmInitData) {
        return new Format(id, null, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, null,
                drmInitData);
    }

    public Format copyWithDrmInitData(@Nullable DrmInitData drmInitData) {
        return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, width, height, frameRate, channelCount,
                sampleRate, language, drmInitData);
    }

    /**
     * Compares no initialisation data or selection flags, so formats that differ only there are
     * equal here, though not in ExoPlayer.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Format other = (Format) o;
        return bitrate == other.bitrate && width == other.width && height == other.height
                && Float.compare(frameRate, other.frameRate) == 0 && channelCount == other.channelCount
                && sampleRate == other.sampleRate && Objects.equals(id, other.id)
                && Objects.equals(containerMimeType, other.containerMimeType)
                && Objects.equals(sampleMimeType, other.sampleMimeType) && Objects.equals(codecs, other.codecs)
                && Objects.equals(language, other.language) && Objects.equals(drmInitData, other.drmInitData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, containerMimeType, sampleMimeType, codecs, bitrate, width, height, frameRate, channelCount,
                sampleRate, language, drmInitData);
    }
}
