package com.valsafen.android.api.source.mediatailor;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.source.SourceIntegration;

import java.util.Objects;

/**
 * The MediaTailor SSAI source.
 */
public class MediaTailorSource extends TypedSource {
    /**
     * The source integration ID.
     */
    @NonNull
    private final SourceIntegration integration = SourceIntegration.MEDIATAILOR;

    /**
     * Only the URL comes from the caller. The source is always marked as SMIL, with type, DRM,
     * ads, timing and headers left unset.
     */
    private MediaTailorSource(@NonNull String src) {
        super(src,
                /*type*/ null,
                /*mimeType*/null,
                /*drm*/ null,
                /*preload*/ false,
                /*smil*/ true,
                /*ads*/ null,
                /*liveOffset*/ null,
                /*prerollTimeout*/ null,
                /*certificates*/ null,
                /*header*/ null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Comparing classes keeps other TypedSource subclasses with the same URL from being equal
        // to this one.
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        MediaTailorSource that = (MediaTailorSource) obj;
        // The integration is the same constant for every instance, so this check only adds
        // anything after the class and superclass fields already match.
        return integration == that.integration;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), integration);
    }

    /**
     * The builder for {@link MediaTailorSource}.
     */
    public static class Builder {

        private String src;

        /**
         * Sets the MediaTailor source URL.
         *
         * @param src The URL pointing to the MediaTailor manifest resource.
         * @return the builder with the MediaTailor URL.
         */
        public Builder src(@NonNull String src) {
            this.src = src;
            return this;
        }

        /**
         * Construct a MediaTailorSource.
         *
         * @return a new {@link MediaTailorSource} instance.
         */
        public MediaTailorSource build() {
            return new MediaTailorSource(this.src);
        }
    }
}
