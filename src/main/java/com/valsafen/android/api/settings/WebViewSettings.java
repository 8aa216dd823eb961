/*
 * Sets and reads whether the custom web view is forced.
 */
package com.valsafen.android.api.settings;

/**
 * Which web view the player uses.
 */
public interface WebViewSettings {
    void forceCustomWebView(boolean useCustomWebView);

    boolean isCustomWebViewForced();
}
