/*
 * CustomWebView implementation for builds without XWalk: XWALK_IN_BUILD is false and the
 * constructor always throws IllegalStateException, so WebViewHelper.createView propagates that
 * exception whenever it selects this class. The interface methods do nothing or return fixed
 * values: null for the view, user agent and helper, true for isDestroyed and false for isHidden.
 */
package com.valsafen.android.internal.webview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import com.valsafen.android.internal.util.webinterceptor.WebInterceptor;

@SuppressWarnings("unused")
public class XWalkWebView implements CustomWebView {

    /**
     * Indicates whether XWalk is compiled into this build.
     */
    public static Boolean XWALK_IN_BUILD = false;

    public XWalkWebView(Context context, WebViewHelper webViewHelper, WebInterceptor webInterceptor, boolean xwalkDebugMode) {
        throw new IllegalStateException("XWalk is not possible When using minapi21 flavor, please use minapi16 flavor ");
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        
    }

    @Override
    public View getAsView() {
        return null;
    }

    @Override
    public String getUserAgentString() {
        return null;
    }

    @Override
    public WebViewHelper getWebViewHelper() {
        return null;
    }

    @Override
    public void hide() {
        
    }

    @Override
    public boolean isDestroyed() {
        return true;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data) {
        
    }

    @Override
    public void loadUrl(String url) {
        
    }

    @Override
    public void onDestroy() {
        
    }

    @Override
    public void onResume() {
        
    }

    @Override
    public void setChromeDebugEnabled(boolean enabled) {
        
    }

    @Override
    public void show() {
        
    }
}
