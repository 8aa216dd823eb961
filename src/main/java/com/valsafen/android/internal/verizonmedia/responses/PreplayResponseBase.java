/*
 * Holds the fields shared by live and VOD preplay responses: the response type, play URL, prefix,
 * session id and DRM details, each set once in the constructor and returned unchanged by the
 * getters. Subclasses reuse its equals and hashCode, and the exact-class check there keeps
 * instances of different subclasses from comparing equal even when every shared field matches.
 */
package com.valsafen.android.internal.verizonmedia.responses;

import androidx.annotation.NonNull;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayResponseType;

import java.util.Objects;

public class PreplayResponseBase implements VerizonMediaPreplayBaseResponse {
    private VerizonMediaPreplayResponseType type;
    private String playURL;
    private String prefix;
    private String sessionId;
    private ResponseDrmImpl drm;

    public PreplayResponseBase(VerizonMediaPreplayResponseType type, String playURL, String prefix, String sessionId, ResponseDrmImpl drm) {
        this.type = type;
        this.playURL = playURL;
        this.prefix = prefix;
        this.sessionId = sessionId;
        this.drm = drm;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PreplayResponseBase that = (PreplayResponseBase) o;
        // The type is compared by reference with ==, while the other fields use Objects.equals, so
        // two nulls count as a match and one null against a value does not.
        return type == that.type &&
                Objects.equals(playURL, that.playURL) &&
                Objects.equals(prefix, that.prefix) &&
                Objects.equals(sessionId, that.sessionId) &&
                Objects.equals(drm, that.drm);
    }

    @Override
    @NonNull
    public String getPlayURL() {
        return playURL;
    }

    @Override
    @NonNull
    public String getPrefix() {
        return prefix;
    }

    @Override
    @NonNull
    public String getSid() {
        return sessionId;
    }

    @Override
    @NonNull
    public VerizonMediaPreplayResponseType getVerizonMediaPreplayResponseType() {
        return type;
    }

    @Override
    public ResponseDrmImpl getVerizonMediaResponseDrm() {
        return drm;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields that equals compares, so equal responses always produce
        // equal hashes.
        return Objects.hash(type, playURL, prefix, sessionId, drm);
    }
}
