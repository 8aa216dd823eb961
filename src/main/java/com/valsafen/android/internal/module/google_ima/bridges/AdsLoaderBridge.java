/*
 * Forwards ad-loader requests from a JavaScript page to an ImaAdsController and reports the
 * loader's results back to the page. The requestAds, destroy and contentComplete calls post their
 * work to the main thread and return at once. The other direction is handled by onAdsLoaderLoaded
 * and onAdsLoaderError, which call into the imaAndroidAdsLoaderEventHandler object through the
 * JavaScriptExecutor.
 */
package com.valsafen.android.internal.module.google_ima.bridges;

import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.valsafen.android.internal.module.google_ima.ImaAdsController;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ThreadUtils;
import com.valsafen.android.internal.util.gson.GsonHelper;
import model.AdErrorJsonModel;

/**
 * All operations from JS -> Native need to be executed in the UI thread!
 */
public class AdsLoaderBridge {

    public static final String IMA_ADS_LOADER_BRIDGE = "imaAdsLoaderBridge";
    public static final String IMA_ADSLOADER_EVENT_HANDLER_BRIDGE = "imaAndroidAdsLoaderEventHandler";

    private final ImaAdsController imaController;
    private JavaScriptExecutor javaScript;

    public AdsLoaderBridge(ImaAdsController imaController, JavaScriptExecutor javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void requestAds(final String requestJson, final String renderSettingsJson) {
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.requestAds(requestJson, renderSettingsJson);
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void destroy() {
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.destroyAdsLoader();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void contentComplete() {
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.contentComplete();
            }
        });
    }

    /**
     * The call carries no arguments, so the JS side receives only the signal that loading
     * finished.
     */
    public void onAdsLoaderLoaded() {
        javaScript.execute(IMA_ADSLOADER_EVENT_HANDLER_BRIDGE + ".onAdsLoaderLoaded();");
    }

    /**
     * The error becomes AdErrorJsonModel JSON, written directly into the script call as an object
     * literal.
     */
    public void onAdsLoaderError(AdError error){
        javaScript.execute(
                IMA_ADSLOADER_EVENT_HANDLER_BRIDGE + ".onAdsLoaderError(" + GsonHelper.toJson(new AdErrorJsonModel(error)) + ");");
    }

}
