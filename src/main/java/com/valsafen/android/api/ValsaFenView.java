/*
 * A FrameLayout that hosts the player. All the work is done by a PlayerViewImpl built in the
 * constructor, and every public method only forwards to it. The getters return the player, cast,
 * picture-in-picture, fullscreen and settings objects of that implementation, and cast and
 * picture-in-picture may be null.
 */
package com.valsafen.android.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.PlayerViewImpl;
import com.valsafen.android.internal.ValsaFenViewHolder;
import com.valsafen.android.internal.fullscreen.FullScreenManager;

/**
 * The view that shows the player. Its configuration comes from the layout's attributes; the
 * hosting activity passes on onPause, onResume and onDestroy.
 */
public class ValsaFenView extends FrameLayout {

    private final PlayerViewImpl playerView;

    public ValsaFenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both the holder and the implementation get this view, and attrs are passed through so
        // the configuration is read from the layout.
        playerView = new PlayerViewImpl(new ValsaFenViewHolder(this), this, context, attrs, null, false);
    }

    @NonNull
    public Player getPlayer() {
        return playerView.getPlayer();
    }

    /**
     * @return The cast API, or null when casting is disabled or not available.
     */
    @Nullable
    public Cast getCast() {
        return playerView.getCast();
    }

    /**
     * May be null, like getCast, so callers check before use.
     */
    @Nullable
    public PiPManager getPiPManager() {
        return playerView.getPiPManager();
    }

    public FullScreenManager getFullScreenManager() {
        return playerView.getFullscreenManager();
    }

    public ValsaFenSettings getSettings() {
        return playerView.getSettings();
    }

    public void onPause() {
        playerView.onPause();
    }

    public void onResume() {
        playerView.onResume();
    }

    public void onDestroy() {
        playerView.onDestroy();
    }
}
