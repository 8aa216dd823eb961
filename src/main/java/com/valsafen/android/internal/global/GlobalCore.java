/*
 * Wraps a PlayerViewImpl that is built with only the application context and a true flag, and
 * keeps that context for later registrations. getCache reads the cache held in the shared state
 * wrapper, and setCache writes the same field. Two private helpers attach native objects to the
 * JavaScript bridge under fixed names: a license cacher factory fed by the shared GlobalImpl's
 * integration provider, and a segment downloader.
 */
package com.valsafen.android.internal.global;

import android.content.Context;

import com.valsafen.android.api.ValsaFenDestroyedException;
import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.internal.PlayerViewImpl;
import com.valsafen.android.internal.cache.LicenseCacherFactory;
import com.valsafen.android.internal.cache.SegmentDownloader;
import com.valsafen.android.internal.contentprotection.integration.NoOpContentProtectionIntegrationManager;

class GlobalCore extends PlayerViewImpl {

    private final Context context;

    public GlobalCore(Context applicationContext) {
        super(null, null, applicationContext, null, null, true);

        // The context is stored here because both registration helpers need it after construction.
        this.context = applicationContext;
        initialize();
    }

    /**
     * Called after construction of the object.
     */
    private void initialize() {
    }

    private void setCache(Cache cache) throws ValsaFenDestroyedException {
        // Writes the same state wrapper field that getCache reads back.
        getStateWrapper().cache = cache;
    }

    private void registerLicenseCacher() {
        // The init provider comes from the shared GlobalImpl, so the license cacher sees every
        // integration registered through ValsaFenGlobal.
        NoOpContentProtectionIntegrationManager contentProtectionIntegrationInitProvider =
                GlobalImpl.getSharedInstance(context).getContentProtectionIntegrationInitProvider();
        // The factory is given the same javaScript bridge that it is then registered on.
        LicenseCacherFactory licenseCacherFactory =
                new LicenseCacherFactory(getStateWrapper().javaScript, contentProtectionIntegrationInitProvider);
        // Script code finds this object by the registered name, so renaming the string breaks that
        // lookup.
        getStateWrapper().javaScript.addJavaScriptInterface(licenseCacherFactory, "valsafenNativeLicenseCacherFactory");
    }

    private void registerSegmentDownloader() {
        SegmentDownloader segmentDownloader =
                new SegmentDownloader(getStateWrapper().javaScript, context);
        // Same registration pattern as the license cacher, under its own fixed name.
        getStateWrapper().javaScript.addJavaScriptInterface(segmentDownloader, "valsafenNativeSegmentDownloader");
    }

    public Cache getCache() {
        return getStateWrapper().cache;
    }

}
