/*
 * Pairs each metadata kind's web player name with the cast framework's MediaMetadata media type,
 * so fromName and getNativeType together turn a name from the player into the native constant.
 */
package com.valsafen.android.api.source.metadata;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaMetadata;

/**
 * The kinds of metadata a Chromecast receiver shows, by the name the web player uses.
 */
public enum ChromecastMetadataType {
    GENERIC("generic", MediaMetadata.MEDIA_TYPE_GENERIC),
    MOVIE("movie", MediaMetadata.MEDIA_TYPE_MOVIE),
    TV_SHOW("tv-show", MediaMetadata.MEDIA_TYPE_TV_SHOW),
    AUDIO("audio", MediaMetadata.MEDIA_TYPE_MUSIC_TRACK),
    PHOTO("photo", MediaMetadata.MEDIA_TYPE_PHOTO);

    private final String name;
    private final int nativeType;

    ChromecastMetadataType(String name, int nativeType) {
        this.name = name;
        this.nativeType = nativeType;
    }

    /**
     * @return The MediaMetadata media type of the cast framework.
     */
    public int getNativeType() {
        return nativeType;
    }

    @Nullable
    public static ChromecastMetadataType fromName(@Nullable String name) {
        // Exact, case-sensitive match: "tv-show" gives TV_SHOW, while null or an unknown name
        // gives null, so callers must check the result before calling getNativeType.
        for (ChromecastMetadataType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
