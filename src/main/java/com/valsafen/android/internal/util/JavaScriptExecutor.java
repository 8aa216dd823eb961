/*
 * Queues scripts for the player's web view until the web view helper reports that loading stopped,
 * then runs them in order and runs every later script directly. All queue work happens on the main
 * thread, so the pending list and the flag need no locking. Variants take a JSON result callback,
 * a done callback or none. The class also exposes the web view's JavaScript interfaces and user
 * agent, and fetches the advertising id on a worker thread.
 */
package com.valsafen.android.internal.util;

import android.content.Context;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.internal.ViewDestroyedException;
import com.valsafen.android.internal.webview.CustomWebView;
import com.valsafen.android.internal.webview.OnLoadStoppedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs scripts in the player's web view on the main thread. Scripts given before the page has
 * announced itself (valsafenWebViewHelper.onValsaFenCreatedInJS) are kept and run, in order, once
 * it has.
 */
public class JavaScriptExecutor {

    private final CustomWebView webView;
    /**
     * Runnables queued before the page is ready; only read or changed on the main thread.
     */
    private final List<Runnable> pending = new ArrayList<>();
    /**
     * Set once the page is ready and never cleared in this class.
     */
    private boolean pageReady;

    public JavaScriptExecutor(@NonNull CustomWebView webView) {
        this.webView = webView;
        webView.getWebViewHelper().addOnLoadStoppedListener(new OnLoadStoppedListener() {
            @Override
            public void handleEvent() {
                // Moving to the main thread keeps pending and pageReady touched from one thread
                // only.
                ThreadUtils.runOrPostToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onPageReady();
                    }
                });
            }
        });
    }

    /**
     * @return The string as a quoted JavaScript string literal, usable as a map key.
     */
    public static String toValidQuotedJsMapKey(String key) {
        // Backslashes are escaped before quotes so that the backslashes added for quotes are not
        // doubled: a'b becomes 'a\'b', and a\b becomes 'a\\b'.
        return "'" + key.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    private void onPageReady() {
        // Set before draining, so any script that execute queues while draining runs directly
        // instead of going into a list already copied.
        pageReady = true;
        // Copying and clearing first means the loop never walks a list that it, or a queued
        // script, changes.
        List<Runnable> toRun = new ArrayList<>(pending);
        pending.clear();
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    public void execute(String script) {
        // The cast picks this overload; a bare null would match both the ValueCallback and the
        // DoneCallback versions.
        execute(script, (ValueCallback<String>) null);
    }

    /**
     * The callback, if any, gets the script's result serialized as JSON.
     */
    public void execute(final String script, @Nullable final ValueCallback<String> callback) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                Runnable evaluation = new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the script finally runs, so a script queued before the view
                        // was destroyed is dropped, and its callback is then not called.
                        if (!webView.isDestroyed()) {
                            webView.evaluateJavascript(script, callback);
                        }
                    }
                };
                if (pageReady) {
                    evaluation.run();
                } else {
                    pending.add(evaluation);
                }
            }
        });
    }

    /**
     * The callback, if any, is called once the script has run.
     */
    public void execute(String script, @Nullable final DoneCallback callback) {
        execute(script, callback == null ? null : new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The script's result is ignored; only completion is reported.
                callback.handleResult();
            }
        });
    }

    /**
     * Runs a script of the application's own in the player page.
     */
    public void executeUserScript(String script, @Nullable ValueCallback<String> callback) {
        // Goes through the same queue, so user scripts also wait for the page to be ready.
        execute(script, callback);
    }

    public void addJavaScriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public String getUserAgentString() {
        return webView.getUserAgentString();
    }

    /**
     * Looks up the device's advertising id off the main thread and hands it to the callback on the
     * main thread; null when it cannot be had.
     */
    public void getAdvertisingId(final RequestCallback<String> callback) {
        final Context context;
        try {
            // The application context keeps the worker from holding the view's activity; a
            // destroyed view answers at once with null on the caller's thread, without starting a
            // thread.
            context = webView.getAsView().getContext().getApplicationContext();
        } catch (ViewDestroyedException e) {
            callback.handleResult(null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String id = null;
                try {
                    // getAdvertisingIdInfo blocks and must not run on the main thread, hence the
                    // worker; any exception leaves the id null.
                    id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception ignored) {
                }
                final String advertisingId = id;
                // The answer always returns on the main thread, even when it is null.
                ThreadUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.handleResult(advertisingId);
                    }
                });
            }
        }).start();
    }
}
