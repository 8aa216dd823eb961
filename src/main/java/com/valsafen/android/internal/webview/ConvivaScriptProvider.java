/*
 * Builds an inline script tag from a bundled analytics script asset by replacing its four device
 * placeholders with the Android build's brand, manufacturer, model and OS release. The asset is
 * read and filled again on every call.
 */
package com.valsafen.android.internal.webview;

import android.content.Context;
import android.os.Build;

import com.valsafen.android.internal.util.AssetUtils;

public class ConvivaScriptProvider {
    private Context context;

    public ConvivaScriptProvider(Context context) {
        this.context = context;
    }

    public String getConvivaScript(){
        // Fill in the device placeholders of the Conviva script, to correctly identify the device.
        String convivaConfiguredScript = AssetUtils.readAsset("valsafen/conviva.js", this.context)
                .replaceAll("<!-- CONVIVA_DEVICE_BRAND -->", Build.BRAND)
                .replaceAll("<!-- CONVIVA_DEVICE_MANUFACTURER -->", Build.MANUFACTURER)
                .replaceAll("<!-- CONVIVA_DEVICE_MODEL -->", Build.MODEL)
                .replaceAll("<!-- CONVIVA_DEVICE_VERSION -->", Build.VERSION.RELEASE);
        return "<script>" + convivaConfiguredScript + "</script>";
    }
}
