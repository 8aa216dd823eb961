/*
 * A Gson target with public fields. The boxed values stay null when absent, and `enablePreloading`
 * defaults to false.
 */
package ui;

import java.util.List;

/**
 * The Google IMA rendering settings the page asks for, read by Gson; unset values keep IMA's
 * defaults.
 */
public class AdsRenderingConfig {
    public boolean enablePreloading;
    public List<String> mimeTypes;
    public Double playAdsAfterTime;
    public Integer loadVideoTimeout;
    public Integer bitrateKbps;
}
