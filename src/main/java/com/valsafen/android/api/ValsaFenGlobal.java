/*
 * Abstract front for the process-wide SDK services: the cache, playback, SSL and web view
 * settings, and the registration of content protection integrations. getSharedInstance hands out
 * the instance kept by GlobalImpl, so every view and caller reaches the same settings through it.
 */
package com.valsafen.android.api;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.settings.PlaybackSettings;
import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.api.settings.WebViewSettings;
import com.valsafen.android.internal.global.GlobalImpl;

/**
 * The process-wide part of the SDK, shared by all ValsaFenViews.
 */
public abstract class ValsaFenGlobal {

    /**
     * @return The shared instance, made on the first call.
     */
    @NonNull
    public static ValsaFenGlobal getSharedInstance(@NonNull Context context) {
        // Delegates wholly to GlobalImpl, which owns the instance; the context is passed straight
        // through.
        return GlobalImpl.getSharedInstance(context);
    }

    public abstract Cache getCache();

    /**
     * Unlike the SSL and web view settings, playback settings are marked nullable, so callers must
     * check them before use.
     */
    @Nullable
    public abstract PlaybackSettings getPlaybackSettings();

    @NonNull
    public abstract SslSettings getSsl();

    @NonNull
    public abstract WebViewSettings getWebViewSettings();

    /**
     * Registers a factory of content protection integrations. A DRM configuration whose custom
     * integration id is the given id gets its integration from this factory for the key system.
     */
    public abstract void registerContentProtectionIntegration(@NonNull String integrationId, @NonNull KeySystemId keySystemId,
                                                              @NonNull ContentProtectionIntegrationFactory factory);

    public abstract void setApplicationInstance(@NonNull Application application);
}
