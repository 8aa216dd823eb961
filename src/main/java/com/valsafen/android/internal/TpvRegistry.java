/*
 * Keeps a process-wide lookup from THEOid to each live player view and to its black player
 * container. PlayerViewImpl registers an entry while constructing a non-fullscreen view and
 * removes it in destroyPlayer. The getters hand out the live maps themselves, so changes made
 * through them affect the registry.
 */
package com.valsafen.android.internal;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenView;

import java.util.HashMap;

/**
 * Singleton holding the ValsaFenViews of the current process and their player containers,
 * keyed by THEOid.
 */
public class TpvRegistry {

    private static final TpvRegistry singleton = new TpvRegistry();

    private final HashMap<Integer, ValsaFenView> tpvMap;
    private final HashMap<Integer, View> playerContainerMap;

    private TpvRegistry() {
        this.tpvMap = new HashMap<>();
        this.playerContainerMap = new HashMap<>();
    }

    public static TpvRegistry valsafenViewSharedContext() {
        return singleton;
    }

    @Nullable
    public View getPlayerContainerForId(int id) {
        return playerContainerMap.get(id);
    }

    @NonNull
    public HashMap<Integer, View> getPlayerContainerMap() {
        return playerContainerMap;
    }

    @Nullable
    public ValsaFenView getTpvForId(int id) {
        return tpvMap.get(id);
    }

    @NonNull
    public HashMap<Integer, ValsaFenView> getTpvMap() {
        return tpvMap;
    }

    /**
     * Does nothing if the holder's internal view is already destroyed. The container is found by
     * the id that createPlayerContainer assigns and may be null if it is not in that view's tree.
     * A repeated THEOid replaces the earlier entries.
     */
    public void onConstructNewTPV(ValsaFenViewHolder valsaFenViewHolder) {
        View view;
        try {
            view = valsaFenViewHolder.getInternalView();
        } catch (ViewDestroyedException e) {
            return;
        }
        View valsafenContainer = view.findViewById(R.id.theo_player_container);
        // the internal view is stored through the raw map type
        ((HashMap) tpvMap).put(valsaFenViewHolder.getTHEOid(), view);
        playerContainerMap.put(valsaFenViewHolder.getTHEOid(), valsafenContainer);
    }

    /**
     * Removing an id that was never registered leaves both maps unchanged.
     */
    public void onDestroyValsaFenView(ValsaFenViewHolder valsaFenViewHolder) {
        tpvMap.remove(valsaFenViewHolder.getTHEOid());
        playerContainerMap.remove(valsaFenViewHolder.getTHEOid());
    }

}
