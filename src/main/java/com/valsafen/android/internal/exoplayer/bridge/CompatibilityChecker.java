/*
 * Answers whether this device can decode a given stream format, with or without DRM.
 * supportsFormat takes a container MIME type, a codecs string and a JSON array of DRM scheme
 * entries. It derives the sample MIME type from the codecs where it can, turns the JSON into DRM
 * init data and builds a sample Format. It then asks a video or audio codec renderer to rate that
 * Format; both renderers are built once in the constructor and shared by every call.
 */
package com.valsafen.android.internal.exoplayer.bridge;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.RendererCapabilities;
import com.valsafen.exoplayer2.audio.MediaCodecAudioRenderer;
import com.valsafen.exoplayer2.drm.DrmInitData;
import com.valsafen.exoplayer2.drm.DrmSessionManager;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;
import com.valsafen.exoplayer2.mediacodec.MediaCodecRenderer;
import com.valsafen.exoplayer2.mediacodec.MediaCodecSelector;
import com.valsafen.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CompatibilityChecker {
    private final Gson gson = new Gson();
    private final MediaCodecRenderer videoRenderer;
    private final MediaCodecRenderer audioRenderer;

    public CompatibilityChecker(Context context, DrmSessionManager<FrameworkMediaCrypto> cachedDrmSessionManager) {
        // Both renderers are only ever queried for format support in this class, and share the
        // given DRM session manager so that protected formats are rated against it.
        this.videoRenderer = new com.valsafen.exoplayer2.video.MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, 0, cachedDrmSessionManager, false, null, null, -1);
        this.audioRenderer = new MediaCodecAudioRenderer(MediaCodecSelector.DEFAULT, cachedDrmSessionManager, true);
    }

    /**
     * Gson target for one element of the DRM JSON array: a base64 pssh box and a scheme id that
     * may carry a "urn:uuid:" prefix.
     */
    public static class DrmSchemeData {
        private final String pssh;
        private final String schemeId;

        public DrmSchemeData(String pssh, String schemeId) {
            this.pssh = pssh;
            this.schemeId = schemeId;
        }

        public static String getSchemeId(DrmSchemeData schemeData) {
            return schemeData.schemeId;
        }

        public static String getPssh(DrmSchemeData schemeData) {
            return schemeData.pssh;
        }
    }

    /**
     * Returns null when the array is empty, when a null JSON string makes Gson return null, or
     * when any entry has a bad UUID or base64. Any exception is swallowed, so the format is then
     * rated without DRM data.
     */
    private DrmInitData parseDrmInitData(String drmMimeType, String drmJson) {
        try {
            final List<DrmInitData.SchemeData> schemeDatas = new ArrayList<>();
            final DrmSchemeData[] parsedSchemeDatas = gson.fromJson(drmJson, DrmSchemeData[].class);
            if (parsedSchemeDatas.length == 0) {
                return null;
            }
            for (DrmSchemeData data: parsedSchemeDatas) {
                // A schemeId of the form "urn:uuid:<uuid>" becomes the bare UUID string before
                // parsing; a schemeId without the prefix is parsed unchanged.
                UUID uuid = UUID.fromString(DrmSchemeData.getSchemeId(data).replace("urn:uuid:", ""));
                byte[] pssh = Base64.decode(DrmSchemeData.getPssh(data), Base64.DEFAULT);
                // Each scheme entry is tagged with the media MIME type that supportsFormat
                // derived, not with the container type.
                schemeDatas.add(new DrmInitData.SchemeData(uuid, drmMimeType, pssh));
            }
            return new DrmInitData(schemeDatas);
        } catch( Exception ex) {
            return null;
        }
    }

    public boolean supportsFormat(String mimeType, String codecs, String drmSchemeDatasAsJson) {
        String actualMimeType = mimeType;
        // The codecs string wins when it maps to a known media type: "video/mp4" with codecs
        // "avc1.42E01E" becomes "video/avc". When it maps to nothing, the container type passed in
        // is used.
        String mediaMimeType = MimeTypes.getMediaMimeType(codecs);
        if (mediaMimeType != null) {
            actualMimeType = mediaMimeType;
        }
        DrmInitData drmInitData = parseDrmInitData(actualMimeType, drmSchemeDatasAsJson);
        Format format = Format.createSampleFormat(null, actualMimeType, codecs, 0, drmInitData);
        MediaCodecRenderer renderer;
        if (MimeTypes.isVideo(actualMimeType)) {
            renderer = this.videoRenderer;
        } else if (MimeTypes.isAudio(actualMimeType)) {
            renderer = this.audioRenderer;
        } else {
            renderer = null;
        }
        // Types that are neither video nor audio, such as text, are reported as unsupported
        // without asking any renderer.
        if(renderer == null) {
            return false;
        }
        try {
            // The mask keeps only the format-support bits of the returned flags and drops the
            // adaptive and tunneling bits. A format that exceeds the codec's reported limits still
            // counts as supported, and a renderer exception counts as unsupported.
            int formatSupport = RendererCapabilities.FORMAT_SUPPORT_MASK & renderer.supportsFormat(format);
            return formatSupport == RendererCapabilities.FORMAT_HANDLED || formatSupport == RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES;
        } catch ( ExoPlaybackException ex) {
            return false;
        }
    }
}
