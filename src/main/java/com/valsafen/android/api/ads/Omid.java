/*
 * Registers views to leave out of viewability measurement; removeAllFriendlyObstructions clears
 * every registration at once, as there is no single removal.
 */
package com.valsafen.android.api.ads;

import androidx.annotation.NonNull;

/**
 * The views over the player that ad viewability measurement (OMID) should not count.
 */
public interface Omid {
    void addFriendlyObstruction(@NonNull OmidFriendlyObstruction obstruction);

    void removeAllFriendlyObstructions();
}
