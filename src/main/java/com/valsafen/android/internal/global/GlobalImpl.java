/*
 * Lazily creates one process-wide instance tied to the application context. That instance builds
 * its SSL and WebView settings and a content protection integration manager once, in the
 * constructor. Integrations registered through registerContentProtectionIntegration are stored in
 * that manager, which GlobalCore later fetches with getContentProtectionIntegrationInitProvider.
 * getCache and getPlaybackSettings return null, and getApplication returns null until
 * setApplicationInstance has been called.
 */
package com.valsafen.android.internal.global;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.valsafen.TheoSslSettingsImpl;
import app.valsafen.TheoWebViewSettingsImpl;

import com.valsafen.android.api.ValsaFenGlobal;
import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.settings.PlaybackSettings;
import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.api.settings.WebViewSettings;
import com.valsafen.android.internal.contentprotection.integration.NoOpContentProtectionIntegrationManager;

/**
 * Process-wide state behind ValsaFenGlobal: SSL and WebView settings, the application instance
 * and content protection integrations.
 */
public class GlobalImpl extends ValsaFenGlobal {

    // A singleton for global state and for injecting the content protection integrations init provider into the player
    @SuppressLint("StaticFieldLeak") // static reference is ok since we get application context in constructor
    private static GlobalImpl instance = null;

    /**
     * Stays null until setApplicationInstance is called.
     */
    private Application application;
    private Context appContext;
    private final SslSettings sslSettings;
    private final WebViewSettings webViewSettings;

    private GlobalCore core;

    /**
     * The same manager is kept for the life of the instance, so every registration lands in the
     * object that GlobalCore reads.
     */
    private final NoOpContentProtectionIntegrationManager initProvider;

    private GlobalImpl(Context appContext) {
        this.appContext = appContext;
        // The settings are built once per process, so every getSsl call returns this same object.
        this.sslSettings = new TheoSslSettingsImpl(appContext);
        this.webViewSettings = new TheoWebViewSettingsImpl();
        this.initProvider = new NoOpContentProtectionIntegrationManager();
    }

    @NonNull
    public static GlobalImpl getSharedInstance(@NonNull Context context) {
        // Only the first call creates the instance; later calls ignore their context argument and
        // return the existing one.
        if (instance == null) {
            instance = new GlobalImpl(context.getApplicationContext());
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    @Override
    public Cache getCache() {
        // No cache is held here, so callers always get null.
        return null;
    }

    public NoOpContentProtectionIntegrationManager getContentProtectionIntegrationInitProvider() {
        return initProvider;
    }

    @Override
    @Nullable
    public PlaybackSettings getPlaybackSettings() {
        // Returns null, as the @Nullable annotation allows.
        return null;
    }

    @Override
    @NonNull
    public SslSettings getSsl() {
        return sslSettings;
    }

    @Override
    @NonNull
    public WebViewSettings getWebViewSettings() {
        return webViewSettings;
    }

    @Override
    public void registerContentProtectionIntegration(@NonNull String keySystem, @NonNull KeySystemId keySystemId, @NonNull ContentProtectionIntegrationFactory factory) {
        // Storage is delegated entirely to the shared manager.
        initProvider.registerContentProtectionIntegration(keySystem, keySystemId, factory);
    }

    @Override
    public void setApplicationInstance(@NonNull Application application) {
        // Replaces any earlier application; the value is only read back through getApplication.
        this.application = application;
    }
}
