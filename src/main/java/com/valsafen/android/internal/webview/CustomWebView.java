/*
 * Common contract for the web view that hosts the player page, so callers can load pages, run
 * JavaScript, bridge Java objects and control visibility and lifecycle without knowing which
 * engine backs it.
 */
package com.valsafen.android.internal.webview;

import android.view.View;
import android.webkit.ValueCallback;

import com.valsafen.android.internal.ViewDestroyedException;

public interface CustomWebView {
    void addJavascriptInterface(Object object, String name);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    /**
     * Callers must handle ViewDestroyedException, which the declaration allows once the view is
     * destroyed.
     */
    View getAsView() throws ViewDestroyedException;

    String getUserAgentString();

    WebViewHelper getWebViewHelper();

    void hide();

    boolean isDestroyed();

    boolean isHidden();

    void loadDataWithBaseURL(String baseUrl, String data);

    void loadUrl(String url);

    void onDestroy();

    void onResume();

    void setChromeDebugEnabled(boolean enabled);

    void show();
}
