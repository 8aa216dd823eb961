/*
 * Describes one playable URL in final fields, with its optional type, DRM and other playback
 * options. Builder sets only the URL, type and DRM; time, SSAI, native UI rendering, ai, DVR and
 * HLS stay null, and live and muted stay false. replaceSource copies every field to a new URL, and
 * equals and hashCode use every field, so sources compare by value.
 */
package com.valsafen.android.api.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.hls.HlsPlaybackConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;

import java.util.Objects;

/**
 * One source of a source description: a URL with its type and DRM configuration.
 */
public class TypedSource {

    @NonNull
    private final String src;
    @Nullable
    private final DRMConfiguration drm;
    @Nullable
    private final SourceType type;
    @Nullable
    private final Double time;
    private final boolean live;
    private final boolean muted;
    @Nullable
    private final SsaiDescription ssai;
    @Nullable
    private final Boolean nativeUiRendering;
    @Nullable
    private final String ai;
    @Nullable
    private final Boolean dvr;
    @Nullable
    private final HlsPlaybackConfiguration hls;

    /**
     * Stores every argument as given; null stands for an option that was not set, except live and
     * muted, which are plain booleans.
     */
    protected TypedSource(@NonNull String src, @Nullable DRMConfiguration drm, @Nullable SourceType type,
                          @Nullable Double time, boolean live, boolean muted, @Nullable SsaiDescription ssai,
                          @Nullable Boolean nativeUiRendering, @Nullable String ai, @Nullable Boolean dvr,
                          @Nullable HlsPlaybackConfiguration hls) {
        this.src = src;
        this.drm = drm;
        this.type = type;
        this.time = time;
        this.live = live;
        this.muted = muted;
        this.ssai = ssai;
        this.nativeUiRendering = nativeUiRendering;
        this.ai = ai;
        this.dvr = dvr;
        this.hls = hls;
    }

    @NonNull
    public String getSrc() {
        return src;
    }

    @Nullable
    public SourceType getType() {
        return type;
    }

    @Nullable
    public SsaiDescription getSsai() {
        return ssai;
    }

    public boolean isNativeUiRenderingEnabled() {
        // A Boolean that was never set counts as disabled: a null value gives false and is never
        // unboxed, so no NullPointerException can occur.
        return nativeUiRendering != null && nativeUiRendering;
    }

    /**
     * @return A copy of the source at another URL, with everything else unchanged.
     */
    @NonNull
    public static TypedSource replaceSource(@NonNull TypedSource source, @NonNull String src) {
        // The DRM, SSAI and HLS objects are shared with the original source, not copied.
        return new TypedSource(src, source.drm, source.type, source.time, source.live, source.muted, source.ssai,
                source.nativeUiRendering, source.ai, source.dvr, source.hls);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals a plain TypedSource, even
        // when all fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TypedSource that = (TypedSource) obj;
        // src is compared directly because it is non-null by contract; nullable fields go through
        // Objects.equals, and the enum type is compared by identity.
        return live == that.live && muted == that.muted && src.equals(that.src) && Objects.equals(drm, that.drm)
                && type == that.type && Objects.equals(time, that.time) && Objects.equals(ssai, that.ssai)
                && Objects.equals(nativeUiRendering, that.nativeUiRendering) && Objects.equals(ai, that.ai)
                && Objects.equals(dvr, that.dvr) && Objects.equals(hls, that.hls);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal sources always hash alike,
        // as hash-based sets and maps require.
        return Objects.hash(src, drm, type, time, live, muted, ssai, nativeUiRendering, ai, dvr, hls);
    }

    public static class Builder {
        private final String src;
        private SourceType type;
        private DRMConfiguration drm;

        public Builder(@NonNull String src) {
            this.src = src;
        }

        @NonNull
        public Builder type(@Nullable SourceType type) {
            this.type = type;
            return this;
        }

        @NonNull
        public Builder drm(@Nullable DRMConfiguration drm) {
            this.drm = drm;
            return this;
        }

        @NonNull
        public TypedSource build() {
            // Fills in defaults for everything the builder cannot set: no start time, not live,
            // not muted, and null for the remaining options.
            return new TypedSource(src, drm, type, null, false, false, null, null, null, null, null);
        }
    }
}
