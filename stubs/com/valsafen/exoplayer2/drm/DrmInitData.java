// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.drm;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The DRM initialisation data of a format: one entry per DRM scheme.
 */
public final class DrmInitData {

    private final SchemeData[] schemeDatas;

    public DrmInitData(List<SchemeData> schemeDatas) {
        this(schemeDatas.toArray(new SchemeData[0]));
    }

    /**
     * Keeps the array as given. ExoPlayer's copies and sorts it, so there two DrmInitData with the
     * same entries in another order are equal, while here they are not.
     */
    public DrmInitData(SchemeData... schemeDatas) {
        this.schemeDatas = schemeDatas;
    }

    /**
     * @return The scheme data of the given scheme, or null.
     */
    @Nullable
    public SchemeData get(UUID uuid) {
        for (SchemeData schemeData : schemeDatas) {
            if (schemeData.uuid.equals(uuid)) {
                return schemeData;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DrmInitData && Arrays.equals(schemeDatas, ((DrmInitData) o).schemeDatas);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(schemeDatas);
    }

    /**
     * The initialisation data of one DRM scheme.
     */
    public static final class SchemeData {
        public final UUID uuid;
        public final String mimeType;
        public final byte[] data;
        public final boolean requiresSecureDecryption;

        public SchemeData(UUID uuid, String mimeType, byte[] data) {
            this(uuid, mimeType, data, false);
        }

        public SchemeData(UUID uuid, String mimeType, byte[] data, boolean requiresSecureDecryption) {
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
            this.requiresSecureDecryption = requiresSecureDecryption;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SchemeData)) {
                return false;
            }
            SchemeData other = (SchemeData) o;
            return uuid.equals(other.uuid) && Objects.equals(mimeType, other.mimeType) && Arrays.equals(data, other.data);
        }

        @Override
        public int hashCode() {
            return Objects.hash(uuid, mimeType, Arrays.hashCode(data));
        }
    }
}
