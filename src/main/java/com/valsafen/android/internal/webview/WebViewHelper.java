/*
 * Supports the player's web view in several ways: it chooses which CustomWebView implementation to
 * create, exposes two JavaScript-callable hooks that run and then clear one-shot listener lists,
 * and checks an SSL certificate against the shared trust manager. It also moves the video view
 * into a container and hands http and https navigations to an external activity. It keeps only the
 * application context from its constructor, which it uses for the trust manager and for starting
 * activities.
 */
package com.valsafen.android.internal.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.valsafen.android.api.ValsaFenGlobal;
import com.valsafen.android.internal.util.InternalFlags;
import com.valsafen.android.internal.util.http.SslContextManager;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor;

import java.lang.reflect.Field;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * <p>Helper class for the ValsaFenView.</p>
 *
 * <p>Contains extra logic for the players' WebView of all supported flavours, to help keep logic out of
 * the view's main class.</p>
 */
@SuppressWarnings("deprecation")
public class WebViewHelper {

    @SuppressWarnings("WeakerAccess")
    public static final String LOG_TAG = "ValsaFenView";
    /**
     * Minimum system Chromium major version; below it the XWalk view is chosen whenever XWalk is
     * built in.
     */
    private static final int XWALK_CHROMIUM_VERSION = 53;

    private final Context appContext;

    /**
     * The firing methods lock on the list itself while iterating over it and clearing it.
     */
    private final List<OnLoadStoppedListener> onValsaFenCreatedInJsListeners = new ArrayList<>();
    private final List<OnLoadStoppedListener> onUserScriptExecutedInJSListeners = new ArrayList<>();

    /**
     * For example, system Chromium 52 with XWalk built in gives true, while 60 gives false; with
     * XWALK_IN_BUILD false the result is always false.
     */
    private static boolean isXWalkOutdated(Context context) {
        return XWalkWebView.XWALK_IN_BUILD && SystemWebView.getChromiumVersion(context) < XWALK_CHROMIUM_VERSION;
    }

    /**
     * Reads the platform SslCertificate's private mX509Certificate field by reflection; the result
     * is true only when the field exists, holds a non-null certificate and passes
     * validateCertificate, and a missing or inaccessible field gives false.
     */
    public boolean verifyCertificate(SslCertificate certificate) {
        try {
            final Field x509CertificateField = certificate.getClass().getDeclaredField("mX509Certificate");
            x509CertificateField.setAccessible(true);
            final X509Certificate x509Certificate = (X509Certificate) x509CertificateField.get(certificate);
            if (x509Certificate != null && validateCertificate(x509Certificate)) {
                return true;
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // ignore
        }
        return false;
    }

    /**
     * Checks the certificate as a one-element chain against the trust manager of the shared
     * SslContextManager, with "generic" as the auth type; a CertificateException gives false, and
     * other exceptions propagate.
     */
    private boolean validateCertificate(X509Certificate x509Certificate) {
        try {
            final X509Certificate[] certificates = new X509Certificate[]{x509Certificate};
            SslContextManager contextManager = SslContextManager.getSharedInstance(this.appContext);
            X509TrustManager trustManager = contextManager.getX509TrustManager();
            trustManager.checkServerTrusted(certificates, "generic");
            return true;
        } catch (CertificateException e) {
            return false;
        }
    }

    public WebViewHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Each view gets a new helper. The XWalk view is chosen when the system Chromium is outdated,
     * the internal force flag is set or the global web view settings force a custom web view;
     * otherwise the system view is created, which is the only one that receives localeMode.
     */
    public static CustomWebView createView(Context context, WebInterceptor webInterceptor, boolean localeMode, boolean xwalkDebugMode) {
        WebViewHelper helper = new WebViewHelper(context);
        final CustomWebView webView;
        if (isXWalkOutdated(context.getApplicationContext()) || InternalFlags.FORCE_XWALK || ValsaFenGlobal.getSharedInstance(context).getWebViewSettings().isCustomWebViewForced()) {
            webView = new XWalkWebView(context, helper, webInterceptor, xwalkDebugMode);
        } else {
            webView = new SystemWebView(context, helper, webInterceptor, localeMode, xwalkDebugMode);
        }
        return webView;
    }


    /**
     * Each listener runs once, on the next onValsaFenCreatedInJS call, and is then removed.
     */
    public void addOnLoadStoppedListener(OnLoadStoppedListener listener) {
        this.onValsaFenCreatedInJsListeners.add(listener);
    }

    /**
     * Works like addOnLoadStoppedListener, but its listeners run once on the next
     * onUserScriptExecutedInJS call.
     */
    public void addOnUserScriptExecutedListener(OnLoadStoppedListener listener) {
        this.onUserScriptExecutedInJSListeners.add(listener);
    }

    public void init(CustomWebView webView) {

    }

    /**
     * The view is detached first because a View that still has a parent cannot be added to
     * another; index 0 puts it first in the container's drawing order, beneath later children.
     */
    public void moveExoPlayerTo(ViewGroup viewGroup, View exoPlayerView) {
        ViewGroup oldParent = (ViewGroup) exoPlayerView.getParent();
        if (oldParent != null) {
            oldParent.removeView(exoPlayerView);
        }
        viewGroup.addView(exoPlayerView, 0);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onValsaFenCreatedInJS() {
        synchronized (this.onValsaFenCreatedInJsListeners) {
            for (OnLoadStoppedListener listener : this.onValsaFenCreatedInJsListeners) {
                listener.handleEvent();
            }
            this.onValsaFenCreatedInJsListeners.clear();
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onUserScriptExecutedInJS() {
        synchronized (this.onUserScriptExecutedInJSListeners) {
            for (OnLoadStoppedListener listener : this.onUserScriptExecutedInJSListeners) {
                listener.handleEvent();
            }
            this.onUserScriptExecutedInJSListeners.clear();
        }
    }

    public boolean shouldOverrideUrlLoading(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from an application context rather than an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            return true;
        }
        return false;
    }
}
