/*
 * The web player's id is kept in a field and returned by toString, so string conversion gives that
 * id, not the constant name WIDEVINE.
 */
package com.valsafen.android.api.contentprotection;

import androidx.annotation.NonNull;

/**
 * The key systems a content protection integration can be registered for.
 */
public enum KeySystemId {
    WIDEVINE("widevine");

    private final String id;

    KeySystemId(String id) {
        this.id = id;
    }

    /**
     * @return The id the web player knows the key system under, e.g. "widevine".
     */
    @NonNull
    @Override
    public String toString() {
        return id;
    }
}
