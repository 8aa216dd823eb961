/*
 * Receives, from OmidImpl, each friendly obstruction as it is added, and a single notice when all
 * are removed.
 */
package com.valsafen.android.internal.omid;

import com.valsafen.android.api.ads.OmidFriendlyObstruction;

/**
 * Told of the friendly obstructions the application adds and removes.
 */
public interface OmidListener {
    void onFriendlyObstructionAdded(OmidFriendlyObstruction friendlyObstruction);

    void onFriendlyObstructionsRemoved();
}
