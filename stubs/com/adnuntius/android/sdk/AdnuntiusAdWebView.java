// Stand-in for the Adnuntius ad SDK (not on Maven Central): the ad view. The ad service is not
// rebuilt, so every load fails.
package com.adnuntius.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdnuntiusAdWebView extends WebView {
    public AdnuntiusAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request, CompletionHandler handler) {
        handler.onFailure("No ad service");
    }
}
