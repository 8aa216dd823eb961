/*
 * Holds the fixed properties of one audio track and converts them into an ExoPlayer Format. Every
 * field is final and set once through the private constructor; the getters expose them unchanged.
 * toExoFormat adds DRM init data only when a PSSH string is present, otherwise the format has
 * none.
 */
package com.valsafen.android.internal.exoplayer;

import android.util.Base64;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.drm.DrmInitData;

/**
 * Internal representation of an audio track
 */
public class AudioStreamInfo {
    private final String containerMimeType;
    private final String sampleMimeType;
    private final String codecs;
    private final int bitrate;
    private final int channelCount;
    private final int sampleRate;
    private final String language;
    /**
     * Base64 text of the PSSH data; when null, toExoFormat builds the format without DrmInitData.
     */
    private final String pssh;

    private AudioStreamInfo(String containerMimeType, String sampleMimeType, String codecs, int bitrate, int channelCount, int sampleRate, String language, String pssh) {
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.language = language;
        this.pssh = pssh;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public String getCodecs() {
        return codecs;
    }

    public String getContainerMimeType() {
        return containerMimeType;
    }

    public String getLanguage() {
        return language;
    }

    public String getPssh() {
        return pssh;
    }

    public String getSampleMimeType() {
        return sampleMimeType;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public Format toExoFormat(String trackId) {
        DrmInitData drmInitData = null;
        if (pssh != null) {
            // The PSSH is Base64-decoded and wrapped as Widevine scheme data, using the container
            // MIME type as the scheme data MIME type.
            drmInitData = new DrmInitData(new DrmInitData.SchemeData(C.WIDEVINE_UUID, containerMimeType, Base64.decode(pssh, Base64.DEFAULT), true));
        }
        // trackId becomes the format id; max input size is left unset as Format.NO_VALUE, no codec
        // initialization data is passed, and selection flags are 1, which is
        // C.SELECTION_FLAG_DEFAULT.
        return Format.createAudioSampleFormat(trackId, sampleMimeType, codecs, bitrate, Format.NO_VALUE, channelCount, sampleRate, null, drmInitData, 1, language);
    }

}
