/*
 * Records a request to force a custom web view, but reports it as forced only when
 * XWalkWebView.XWALK_IN_BUILD is true.
 */
package app.valsafen;

import com.valsafen.android.api.settings.WebViewSettings;
import com.valsafen.android.internal.webview.XWalkWebView;

public class TheoWebViewSettingsImpl implements WebViewSettings {
    public boolean customWebViewForced = false;

    @Override
    public void forceCustomWebView(boolean useCustomWebView) {
        this.customWebViewForced = useCustomWebView;
    }

    @Override
    public boolean isCustomWebViewForced() {
        // When XWALK_IN_BUILD is false, this returns false even after forceCustomWebView(true).
        return XWalkWebView.XWALK_IN_BUILD && this.customWebViewForced;
    }
}
