/*
 * Relays each friendly obstruction the application adds, and each clearing of them all, to every
 * registered OmidListener in registration order. It also maps the public obstruction purposes onto
 * those of Google IMA.
 */
package com.valsafen.android.internal.omid;

import androidx.annotation.NonNull;

import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.valsafen.android.api.ads.Omid;
import com.valsafen.android.api.ads.OmidFriendlyObstruction;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the friendly obstructions on to the ad integrations that listen.
 */
public class OmidImpl implements Omid {

    /**
     * ArrayList keeps duplicates, so a listener added twice hears each event twice, and one
     * removeListener call drops only one of those entries.
     */
    private final List<OmidListener> listeners = new ArrayList<>();

    public void addListener(OmidListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OmidListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addFriendlyObstruction(@NonNull OmidFriendlyObstruction obstruction) {
        // Iterating a copy lets a listener add or remove listeners while being told, without
        // disturbing the loop; such changes take effect from the next event.
        for (OmidListener listener : new ArrayList<>(listeners)) {
            listener.onFriendlyObstructionAdded(obstruction);
        }
    }

    @Override
    public void removeAllFriendlyObstructions() {
        for (OmidListener listener : new ArrayList<>(listeners)) {
            listener.onFriendlyObstructionsRemoved();
        }
    }

    /**
     * @return The Google IMA purpose of the given purpose.
     */
    public static FriendlyObstructionPurpose transformObstructionPurpose(OmidFriendlyObstruction.Purpose purpose) {
        // A null purpose throws NullPointerException from the switch; any purpose not named here
        // maps to OTHER.
        switch (purpose) {
            case VIDEO_CONTROLS:
                return FriendlyObstructionPurpose.VIDEO_CONTROLS;
            case CLOSE_AD:
                return FriendlyObstructionPurpose.CLOSE_AD;
            case NOT_VISIBLE:
                return FriendlyObstructionPurpose.NOT_VISIBLE;
            default:
                return FriendlyObstructionPurpose.OTHER;
        }
    }
}
