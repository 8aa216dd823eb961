package com.valsafen.android.internal.module.google_ima.bridges;

/**
 * This class provides static functions to convert IMA's {@link com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType}
 * event type strings to the event names used on the JS side.
 */
class AdEventNames {

    /**
     * Returns the JS event name for the given event type, or null when the event is not forwarded.
     */
    public static String toJsEventName(String eventType) {
        // Matching is exact and case-sensitive, unlike the equalsIgnoreCase checks in
        // AdManagerBridge. A null eventType throws NullPointerException here.
        switch (eventType) {
            case "ALL_ADS_COMPLETED":
                return "allAdsCompleted";
            case "CLICKED":
                return "click";
            case "COMPLETED":
                return "complete";
            case "AD_PROGRESS":
                return "adProgress";
            case "CONTENT_RESUME_REQUESTED":
                return "contentResumeRequested";
            case "CONTENT_PAUSE_REQUESTED":
                return "contentPauseRequested";
            case "DURATION_CHANGE":
                return "durationChange";
            case "FIRST_QUARTILE":
                return "firstQuartile";
            case "THIRD_QUARTILE":
                return "thirdQuartile";
            case "LOG":
                return "log";
            case "LOADED":
                return "loaded";
            case "MIDPOINT":
                return "midpoint";
            case "AD_BREAK_READY":
                return "adBreakReady";
            case "AD_BUFFERING":
                return "adBuffering";
            // AD_CAN_PLAY is not an IMA event type. AdManagerBridge passes it when an ad starts.
            case "AD_CAN_PLAY":
                return "adCanPlay";
            case "PAUSED":
                return "pause";
            case "RESUMED":
                return "resume";
            case "SKIPPED":
                return "skip";
            case "SKIPPABLE_STATE_CHANGED":
                return "skippableStateChanged";
            case "STARTED":
                return "start";
            case "VOLUME_MUTED":
                return "mute";
            case "VOLUME_CHANGED":
                return "volumeChange";
        }
        // Any type not listed, such as one added to IMA later, is dropped. onAdEvent still applies
        // its own LOADED, STARTED and COMPLETED handling for listed types.
        return null;
    }

}
