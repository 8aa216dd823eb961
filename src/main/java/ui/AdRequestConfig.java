/*
 * Gson fills both fields by name; a key absent from the JSON leaves its field null.
 */
package ui;

import androidx.annotation.Nullable;

/**
 * The Google IMA ad request the page asks for, read by Gson: an ad tag URL or a ready ads
 * response.
 */
public class AdRequestConfig {
    @Nullable
    private String adTagUrl;
    @Nullable
    private String adsResponse;

    @Nullable
    public String getAdTagUrl() {
        return adTagUrl;
    }

    @Nullable
    public String getAdsResponse() {
        return adsResponse;
    }
}
