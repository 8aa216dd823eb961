/*
 * Immutable value describing one obstruction: the covering view, a Purpose category, and optional
 * free text. Omid.addFriendlyObstruction takes instances of it.
 */
package com.valsafen.android.api.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view over the player that ad viewability measurement (OMID) should not count as hiding it.
 */
public class OmidFriendlyObstruction {

    /**
     * Why the view covers the player.
     */
    public enum Purpose {
        VIDEO_CONTROLS,
        CLOSE_AD,
        NOT_VISIBLE,
        OTHER
    }

    @NonNull
    private final View view;
    @NonNull
    private final Purpose purpose;
    /**
     * The only optional part; the Purpose alone already classifies the view.
     */
    @Nullable
    private final String reasonString;

    /**
     * Nothing is checked here; the non-null annotations on view and purpose are the only guard.
     */
    public OmidFriendlyObstruction(@NonNull View view, @NonNull Purpose purpose, @Nullable String reasonString) {
        this.view = view;
        this.purpose = purpose;
        this.reasonString = reasonString;
    }

    @NonNull
    public View getView() {
        return view;
    }

    @NonNull
    public Purpose getPurpose() {
        return purpose;
    }

    @Nullable
    public String getReasonString() {
        return reasonString;
    }
}
