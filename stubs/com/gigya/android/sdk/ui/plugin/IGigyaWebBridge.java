// Stand-in for the SAP Gigya sign-in SDK (not on Maven Central): the WebView bridge.
package com.gigya.android.sdk.ui.plugin;

import android.view.View;
import android.webkit.WebView;

import com.gigya.android.sdk.GigyaPluginCallback;

public interface IGigyaWebBridge<T> {
    void attachTo(WebView webView, GigyaPluginCallback<T> callback, View progressView);

    void detachFrom(WebView webView);

    boolean invoke(String url);
}
