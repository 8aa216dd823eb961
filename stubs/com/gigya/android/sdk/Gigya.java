// Stand-in for the SAP Gigya sign-in SDK (not on Maven Central). The sign-in service is not
// rebuilt: there is no screen-set UI and no server; showing a screen set while signed out opens a
// local session for a stand-in account (uid "stand-in", no profile), which nothing outside this
// class accepts as proof of identity.
package com.gigya.android.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.ui.plugin.IGigyaWebBridge;

import java.util.Map;

public final class Gigya<T extends GigyaAccount> {
    private static Application application;
    private static Gigya<?> instance;

    private final Class<T> accountClass;
    private String apiKey;
    private String apiDomain;
    private T account;

    private Gigya(Class<T> accountClass) {
        this.accountClass = accountClass;
    }

    public static void setApplication(Application application) {
        Gigya.application = application;
    }

    /** The account type of the first call is kept for the rest of the process. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends GigyaAccount> Gigya<T> getInstance(Class<T> accountClass) {
        if (instance == null) {
            instance = new Gigya<>(accountClass);
        }
        return (Gigya<T>) instance;
    }

    /**
     * Both values are kept, but nothing here reads them and no request is ever made.
     */
    public void init(String apiKey, String apiDomain) {
        this.apiKey = apiKey;
        this.apiDomain = apiDomain;
    }

    public boolean isLoggedIn() {
        return account != null;
    }

    public void logout() {
        account = null;
    }

    public void getAccount(GigyaCallback<T> callback) {
        if (account != null) {
            callback.onSuccess(account);
        } else {
            callback.onError(new GigyaError("Not logged in"));
        }
    }

    public void showScreenSet(String screenSet, boolean asDialog, Map<String, Object> params,
            GigyaPluginCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // When an account already exists, the callback is never called and nothing is shown,
            // while the real SDK displays the requested screen set. screenSet, asDialog and params
            // are ignored either way.
            if (account == null) {
                try {
                    account = accountClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                account.setUID("stand-in");
                callback.onLogin(account);
            }
        });
    }

    /** Web pages here carry no Gigya web SDK, so the bridge handles no URL. */
    public IGigyaWebBridge<T> createWebBridge() {
        return new IGigyaWebBridge<T>() {
            @Override
            public void attachTo(WebView webView, GigyaPluginCallback<T> callback, View progressView) {
            }

            @Override
            public void detachFrom(WebView webView) {
            }

            @Override
            public boolean invoke(String url) {
                return false;
            }
        };
    }
}
