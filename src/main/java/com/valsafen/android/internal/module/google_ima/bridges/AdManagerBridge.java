/*
 * Relays IMA ad-manager control between a JavaScript page and an ImaAdsController, and reports ad
 * events back to the page. Calls from the page arrive through the annotated methods; most post
 * their work to the main thread and return at once, while getVolume, setVolume, getCurrentAd and
 * getCuePoints run on the calling thread. Events flow the other way: onAdEvent and onAdErrorEvent
 * become calls on the imaAndroidEventHandler object through the JavaScriptExecutor. The fields
 * currentAd and noStartedEventAfterLoad are set by onAdEvent and read by getCurrentAd and onEnded,
 * which sends the completion events itself when an ad ends without having started.
 */
package com.valsafen.android.internal.module.google_ima.bridges;

import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.valsafen.android.internal.module.google_ima.ImaAdsController;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ThreadUtils;
import com.valsafen.android.internal.util.gson.GsonHelper;
import model.AdErrorJsonModel;
import model.AdJsonModel;

/**
 * All operations from JS -> Native need to be executed in the UI thread!
 */
public class AdManagerBridge implements VideoAdPlayer.VideoAdPlayerCallback {

    public static final String IMA_AD_MANAGER_BRIDGE = "imaAdManagerBridge";
    public static final String IMA_EVENT_HANDLER_BRIDGE = "imaAndroidEventHandler";

    private final ImaAdsController imaController;
    private JavaScriptExecutor javaScript;

    private double currentRemainingTime = -1;//-1 means no valid time is known.
    private Ad currentAd = null;
    /**
     * True from a LOADED event until STARTED, COMPLETED, an ad error or sendCompletionEvents;
     * onEnded uses it to spot an ad that finished without a STARTED event.
     */
    private boolean noStartedEventAfterLoad;

    public AdManagerBridge(ImaAdsController imaController, JavaScriptExecutor javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public double getVolume() {
        return imaController.getVolume();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setVolume(final double volume) {
        // Volume calls are not posted to the main thread, and the double from JS is narrowed to
        // float.
        imaController.setVolume((float) volume);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public double getRemainingTime() {
        // The lookup is posted and the method returns before it runs, so the result is the value
        // stored by an earlier call; right after start() it is -1 until a posted lookup has
        // completed.
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                currentRemainingTime = imaController.getRemainingTime();
            }
        });
        return currentRemainingTime;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stop() {
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.stopAdManager();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void resume() {
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.resumeAdManager();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void pause() {
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.pauseAdManager();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void skip() {
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.skip();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void start() {
        // Cleared at once, before the posted start, so JS calls made right after this see no ad
        // and no remaining time from the previous run.
        currentRemainingTime = -1;
        currentAd = null;
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.startAdManager();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void destroy() {
        ThreadUtils.postToMainThread(new Runnable() {
            public void run() {
                imaController.destroyAdManager();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getCurrentAd() {
        // Read once into a local so the null check and the serialization use the same ad even if
        // onAdEvent clears the field in between.
        Ad currentAd = this.currentAd;
        if (currentAd != null) {
            AdJsonModel adOutgoing = new AdJsonModel(currentAd);
            return GsonHelper.toJson(adOutgoing);
        }

        // There is no ad after start(), and none between a COMPLETED event and the next LOADED.
        return null;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getCuePoints() {
        return GsonHelper.toJson(imaController.getCuePoints());
    }

    public void onAdErrorEvent(AdError error) {
        noStartedEventAfterLoad = false;
        // The error is turned into AdErrorJsonModel JSON and written straight into the script as
        // the call's argument.
        javaScript.execute(
                IMA_EVENT_HANDLER_BRIDGE + ".onAdErrorEvent(" + GsonHelper.toJson(new AdErrorJsonModel(error)) + ");");
    }

    /**
     * Each JS event carries currentAd rather than the ad argument, as onAdEvent('name', adJson or
     * null, null). Order matters: LOADED stores the ad before its event is sent, so 'loaded'
     * carries the new ad, and COMPLETED clears it only after 'complete' is sent. Types that map to
     * no name still update the state but send nothing.
     */
    public void onAdEvent(String eventType, final Ad ad) {
        final String jsEventName = AdEventNames.toJsEventName(eventType);
        if (eventType.equalsIgnoreCase(AdEvent.AdEventType.LOADED.name())) {
            noStartedEventAfterLoad = true;
            this.currentAd = ad;
        }
        // The extra 'adCanPlay' call goes out before the 'start' call below, and both carry the
        // current ad.
        if (eventType.equalsIgnoreCase(AdEvent.AdEventType.STARTED.name())) {
            noStartedEventAfterLoad = false;
            // a started ad also sends "AD_CAN_PLAY" to the JS side
            javaScript.execute(IMA_EVENT_HANDLER_BRIDGE + ".onAdEvent('" + AdEventNames.toJsEventName("AD_CAN_PLAY") + "'," +
                    (currentAd != null ? GsonHelper.toJson(new AdJsonModel(currentAd)) : "null") + ", null);");
        }

        if (jsEventName != null) {
            javaScript.execute(IMA_EVENT_HANDLER_BRIDGE + ".onAdEvent('" + jsEventName + "'," +
                    (currentAd != null ? GsonHelper.toJson(new AdJsonModel(currentAd)) : "null") + ", null);");
        }
        if (eventType.equalsIgnoreCase(AdEvent.AdEventType.COMPLETED.name())) {
            noStartedEventAfterLoad = false;
            this.currentAd = null;
        }
    }

    /**
     * Runs COMPLETED, CONTENT_RESUME_REQUESTED and ALL_ADS_COMPLETED through onAdEvent, with a 50
     * ms sleep between each pair. COMPLETED clears currentAd, so only 'complete' carries the ad
     * JSON, while 'contentResumeRequested' and 'allAdsCompleted' are sent with null. It is called
     * from a posted runnable, so the two sleeps hold the main thread for about 100 ms.
     */
    private void sendCompletionEvents() {
        noStartedEventAfterLoad = false;
        onAdEvent(AdEvent.AdEventType.COMPLETED.name(), currentAd);
        pauseBriefly();
        onAdEvent(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED.name(), currentAd);
        pauseBriefly();
        onAdEvent(AdEvent.AdEventType.ALL_ADS_COMPLETED.name(), currentAd);
    }

    private void pauseBriefly() {
        //slight delay between ima events
        try {
            // Any exception, including an interruption, is ignored and the sequence goes on.
            Thread.sleep(50);
        } catch (Exception ignored) {
        }
    }


    /**
     * Of the player callbacks in this class, only onEnded has a body; the others do nothing.
     */
    @java.lang.Override
    public void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate) {
    }


    @java.lang.Override
    public void onEnded(AdMediaInfo adMediaInfo) {
        // The flag is checked on the callback's own thread, while the completion events are built
        // and sent on the main thread.
        if (noStartedEventAfterLoad) {
            //the ad ended without a started event, send the completion events ourselves
            ThreadUtils.postToMainThread(new Runnable() {
                public void run() {
                    sendCompletionEvents();
                }
            });
        }
    }


    @java.lang.Override
    public void onPlay(AdMediaInfo adMediaInfo) {
    }


    @java.lang.Override
    public void onResume(AdMediaInfo adMediaInfo) {
    }


    @java.lang.Override
    public void onPause(AdMediaInfo adMediaInfo) {
    }

    @java.lang.Override
    public void onBuffering(AdMediaInfo adMediaInfo) {
    }


    @java.lang.Override
    public void onLoaded(AdMediaInfo adMediaInfo) {
    }


    @java.lang.Override
    public void onError(AdMediaInfo adMediaInfo) {
    }

    @java.lang.Override
    public void onContentComplete() {
    }


    @java.lang.Override
    public void onVolumeChanged(AdMediaInfo adMediaInfo, int percentage) {
    }
}
