/*
 * Lists the ad playback events that are passed to MoatInterface.dispatchEvent, each carrying its
 * Moat-side event name as text.
 */
package com.valsafen.android.internal.source.moat.reflection;

/**
 * The ad events reported to Moat, by the name Moat's event type is looked up with.
 */
public enum MoatAdEvent {
    AD_EVT_START("AdVideoStart"),
    AD_EVT_FIRST_QUARTILE("AdVideoFirstQuartile"),
    AD_EVT_MID_POINT("AdVideoMidpoint"),
    AD_EVT_THIRD_QUARTILE("AdVideoThirdQuartile"),
    AD_EVT_COMPLETE("AdVideoComplete"),
    AD_EVT_PAUSED("AdPaused"),
    AD_EVT_PLAYING("AdPlaying"),
    AD_EVT_STOPPED("AdStopped");

    private final String value;

    MoatAdEvent(String value) {
        this.value = value;
    }

    /**
     * Returns the text exactly as declared above, case included.
     */
    public String getValue() {
        return value;
    }
}
