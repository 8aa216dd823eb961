/*
 * Lets a JavaScript page set up, show, hide and destroy the IMA ad display container held by an
 * ImaAdsController. Each call posts its work to the main thread and returns at once, and only
 * initialize reports back, through the imaAndroidAdDisplayContainerHandler object.
 */
package com.valsafen.android.internal.module.google_ima.bridges;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.module.google_ima.ImaAdsController;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ThreadUtils;

/**
 * All operations from JS -> Native need to be executed in the UI thread!
 */
public class DisplayContainerBridge {

    public static final String IMA_DISPLAY_CONTAINER_BRIDGE = "imaDisplayContainerBridge";
    public static final String IMA_AD_DISPLAY_CONTAINER_HANDLER = "imaAndroidAdDisplayContainerHandler";

    private final ImaAdsController imaController;
    private JavaScriptExecutor javaScript;

    public DisplayContainerBridge(ImaAdsController imaController, JavaScriptExecutor javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void initialize() {
        // Setup and the notifyInitialized callback share one runnable, so a page that waits for
        // notifyInitialized knows setupDisplayContainer has already run on the main thread.
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.setupDisplayContainer();
                javaScript.execute(IMA_AD_DISPLAY_CONTAINER_HANDLER + ".notifyInitialized();");
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void show() {
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.show();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void hide() {
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.hide();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void destroy() {
        // Only the display container is destroyed here; the ad manager and the ads loader each
        // have their own destroy call on the other bridges.
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.destroyDisplayContainer();
            }
        });
    }


}
