/*
 * Collects what a view implementation provides to its view: running scripts in the page with an
 * optional result callback, listening for page messages per message type, and reaching the player,
 * cast, fullscreen, PiP and settings. It also receives the pause, resume and destroy lifecycle
 * calls. A listener is removed by the same type and listener pair it was added with.
 */
package com.valsafen.android.internal;

import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.fullscreen.FullScreenManager;

/**
 * What a ValsaFenView hands on to its implementation.
 */
public interface ValsaFenViewInterface {
    void addJavaScriptMessageListener(@NonNull String messageType, @NonNull MessageListener messageListener);

    void evaluateJavaScript(@NonNull String script, @Nullable ValueCallback<String> callback);

    Cast getCast();

    FullScreenManager getFullscreenManager();

    PiPManager getPiPManager();

    Player getPlayer();

    ValsaFenSettings getSettings();

    boolean isDestroyed();

    void onDestroy();

    void onPause();

    void onResume();

    void removeJavaScriptMessageListener(@NonNull String messageType, @NonNull MessageListener messageListener);
}
