// Stand-in for the Adnuntius ad SDK (not on Maven Central): one ad request.
package com.adnuntius.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    private final String adUnitId;
    private final Map<String, String> keyValues = new LinkedHashMap<>();
    private String consentString;
    private int height;
    private int width;

    public AdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void consentString(String consentString) {
        this.consentString = consentString;
    }

    public void addKeyValue(String key, String value) {
        keyValues.put(key, value);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
