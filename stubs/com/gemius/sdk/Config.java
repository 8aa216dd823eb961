// Stand-in for the Gemius audience SDK (not on Maven Central): global settings.
package com.gemius.sdk;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

public final class Config {
    private static String appName;
    private static String appVersion;
    private static boolean userTrackingEnabled = true;

    private Config() {
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static void setUserTrackingEnabled(boolean enabled) {
        userTrackingEnabled = enabled;
    }

    public static boolean isUserTrackingEnabled() {
        return userTrackingEnabled;
    }

    public static void clearTrackingCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** The platform's WebView user agent with the app name and version appended. */
    public static void getSdkUserAgent(Context context, ValueCallback<String> callback) {
        callback.onReceiveValue(WebSettings.getDefaultUserAgent(context) + " " + appName + "/" + appVersion);
    }
}
