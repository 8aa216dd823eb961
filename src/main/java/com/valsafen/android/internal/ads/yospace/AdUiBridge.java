/*
 * Connects the player's web page with a Yospace session. The Java side pushes ad UI data into the
 * page's yoSpaceUiBridge object, and the page calls back when an ad is clicked. A session must be
 * attached with addSession before click reports have any effect.
 */
package com.valsafen.android.internal.ads.yospace;

import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.yospace.android.hls.analytic.Session;

import java.util.ArrayList;

public class AdUiBridge {
    private Session session;
    private final JavaScriptExecutor javaScript;

    public AdUiBridge(JavaScriptExecutor javaScript) {
        this.javaScript = javaScript;
    }

    public void addSession(Session session) {
        this.session = session;
    }

    public void clearAdUi() {
        javaScript.execute("yoSpaceUiBridge.removeAllAds();");
    }

    /**
     * The two annotations expose this method to JavaScript, one for Android WebView and one for
     * the Crosswalk runtime.
     */
    @org.xwalk.core.JavascriptInterface
    @JavascriptInterface
    public void reportAdClick(String adType, @Nullable String uri) {
        // Clicks that arrive before a session is attached are dropped.
        if (session == null) {
            return;
        }
        // Only the exact type "nonlinear" forwards the URI. Any other type is reported as a linear
        // click and the URI is ignored.
        if (adType.equals("nonlinear")) {
            session.onNonlinearClickThrough(uri);
        } else {
            session.onLinearClickThrough();
        }
    }

    public void showAdUi(ArrayList<AdUiItem> uiData) {
        // The list is serialized to JSON and inlined as the literal argument of the script call.
        String serialized = GsonHelper.toJson(uiData);
        javaScript.execute("yoSpaceUiBridge.showUiFor("+serialized+")");
    }
}
