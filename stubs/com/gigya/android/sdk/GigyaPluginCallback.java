// Stand-in for the SAP Gigya sign-in SDK (not on Maven Central): screen-set and web bridge events.
package com.gigya.android.sdk;

import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;

public class GigyaPluginCallback<T> {
    public void onError(GigyaPluginEvent event) {
    }

    public void onLogin(T accountObj) {
    }
}
