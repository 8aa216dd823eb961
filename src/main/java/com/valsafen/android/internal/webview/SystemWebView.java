/*
 * A system WebView set up for the player page. The constructor enables script, DOM storage and
 * autoplay, and installs a client that routes every request through the WebInterceptor. Link and
 * certificate decisions go to the WebViewHelper, which is then given the view. After onDestroy,
 * the destroyed flag makes getAsView throw.
 */
package com.valsafen.android.internal.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsafen.android.internal.ViewDestroyedException;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor;

/**
 * The player's web view on the system WebView: every request passes the web interceptor first,
 * links open outside the player, and TLS errors are checked against the SDK's own key store.
 */
@SuppressLint("ViewConstructor")
public class SystemWebView extends WebView implements CustomWebView {

    private final WebViewHelper webViewHelper;
    /**
     * Set only by onDestroy and never reset.
     */
    private boolean destroyed;

    /**
     * @param localeMode Not used by the system web view.
     * @param debugMode  Not used by the system web view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public SystemWebView(Context context, final WebViewHelper webViewHelper, final WebInterceptor webInterceptor,
                         boolean localeMode, boolean debugMode) {
        super(context);
        this.webViewHelper = webViewHelper;
        WebSettings settings = getSettings();
        // The player page runs in script, so nothing plays without this.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page start media without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Called on a background thread for every request; the interceptor returns a
                // response to serve or null.
                WebInterceptor.WebResponse response = webInterceptor.shouldInterceptRequest(
                        new WebInterceptor.WebRequest(request.getUrl(), request.getMethod(), request.getRequestHeaders()));
                if (response == null) {
                    // Null lets the WebView fetch the resource itself.
                    return null;
                }
                return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getStatusCode(),
                        response.getReasonPhrase(), response.getResponseHeaders(), response.getInputStream());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                // Returning true keeps the link out of this view; the helper decides and gets null
                // when the request has no URL.
                return webViewHelper.shouldOverrideUrlLoading(url == null ? null : url.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Each error gets exactly one answer: proceed when the helper accepts the
                // certificate, cancel otherwise.
                if (webViewHelper.verifyCertificate(error.getCertificate())) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }
        });
        // Called last, so the helper receives a view whose settings and client are already in
        // place.
        webViewHelper.init(this);
    }

    /**
     * @return The major version of the installed system WebView; 0 when it cannot be read.
     */
    public static int getChromiumVersion(Context context) {
        // Null when no WebView package is set up; this call needs API level 26.
        PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
        if (webViewPackage == null || webViewPackage.versionName == null) {
            return 0;
        }
        try {
            // Takes the part before the first dot, so "96.0.4664.45" gives 96, while a non-numeric
            // start gives 0.
            return Integer.parseInt(webViewPackage.versionName.split("\\.")[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public View getAsView() throws ViewDestroyedException {
        // Callers get an exception instead of a destroyed view.
        if (destroyed) {
            throw new ViewDestroyedException();
        }
        return this;
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public WebViewHelper getWebViewHelper() {
        return webViewHelper;
    }

    @Override
    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean isHidden() {
        // Both INVISIBLE and GONE count as hidden.
        return getVisibility() != View.VISIBLE;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data) {
        loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);
    }

    @Override
    public void onDestroy() {
        // The flag is set first, so isDestroyed already reports true while destroy runs.
        destroyed = true;
        destroy();
    }

    @Override
    public void setChromeDebugEnabled(boolean enabled) {
        // A static setting: it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
