/*
 * Holds the Google DAI stream request fields that the live and on-demand configurations share,
 * while subclasses add their own keys. Because the only constructor passes GOOGLE_DAI to
 * SsaiDescription, getIntegration always reports GOOGLE_DAI for any subclass.
 */
package com.valsafen.android.api.source.ssai;

import java.util.Map;

/**
 * The Google DAI stream request of a source; read from the web player's JSON.
 */
public abstract class GoogleDaiConfiguration extends SsaiDescription {

    private String apiKey;
    private String authToken;
    private String streamActivityMonitorID;
    private Map<String, String> adTagParameters;
    private String format;

    /**
     * Protected and argument-free, so each subclass gets GOOGLE_DAI without choosing the
     * integration itself.
     */
    protected GoogleDaiConfiguration() {
        super(SsaiIntegration.GOOGLE_DAI);
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getStreamActivityMonitorID() {
        return streamActivityMonitorID;
    }

    public Map<String, String> getAdTagParameters() {
        return adTagParameters;
    }

    /**
     * @return "hls" or "dash".
     */
    public String getFormat() {
        return format;
    }
}
