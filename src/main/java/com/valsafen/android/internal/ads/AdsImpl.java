/*
 * Exposes the player's ad API by driving the JavaScript object "player.ads" inside the player's
 * WebView. Each query builds a JavaScript expression, runs it through JavaScriptExecutor and
 * parses the returned string in a ValueCallback, so results reach the caller's RequestCallback
 * asynchronously. The schedule and skip commands run without reading a result. Event listeners go
 * to the shared player event dispatcher together with this object, and a native Google IMA
 * controller is created at construction when the configuration asks for it.
 */
package com.valsafen.android.internal.ads;

import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.ads.Omid;
import com.valsafen.android.api.ads.dai.GoogleDai;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdEvent;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.internal.ViewDestroyedException;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.module.google_ima.ImaAdsController;
import com.valsafen.android.internal.omid.OmidImpl;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.source.dai.GoogleDaiStreamManager;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.android.internal.webview.CustomWebView;

import java.util.ArrayList;
import java.util.List;

public class AdsImpl implements Ads, InternalEventDispatcher<AdEvent> {

    private void initState() {
    }

    /**
     * Prefix of every script this class runs, also returned as its JavaScript reference.
     */
    private static final String PLAYER_ADS_JS = "player.ads";

    private final JavaScriptExecutor javascript;
    private final AbstractJavaScriptEventDispatcher playerEventDispatcher;
    private final OmidImpl omid;
    private final WebViewPlayer player;
    private final CustomWebView webview;
    private final ValsaFenConfig config;
    /**
     * Starts null and is returned as is by getDai, so callers must handle null.
     */
    @Nullable
    private GoogleDaiStreamManager daiManager = null;
    /**
     * Stays null unless native IMA is enabled and its controller could be built; isAdDisplayed
     * then falls back to false.
     */
    @Nullable
    private ImaAdsController googleImaIntegration = null;

    public AdsImpl(JavaScriptExecutor javascript,
                   AbstractJavaScriptEventDispatcher playerEventDispatcher,
                   WebViewPlayer player,
                   CustomWebView webview,
                   ValsaFenConfig config
    ) {
        this.javascript = javascript;
        this.playerEventDispatcher = playerEventDispatcher;
        this.omid = new OmidImpl();
        this.player = player;
        this.webview = webview;
        this.config = config;

        // Runs after all fields are assigned, because the IMA controller needs the player, the
        // webview and the config.
        initState();
        initGoogleIma();
    }

    private void initGoogleIma() {
        // Either the ads config or its googleIma part may be null, and either being null skips
        // native IMA setup.
        if (this.config.getAds() != null && this.config.getAds().googleIma() != null) {
            if (this.config.getAds().googleIma().usingNativeIma()) {
                try {
                    // Uses the WebView's parent view, cast to ViewGroup, as the container handed
                    // to the IMA controller along with the UI config.
                    googleImaIntegration = new ImaAdsController(player, (ViewGroup) webview.getAsView().getParent(), config.getUi());
                } catch (ViewDestroyedException e) {
                    // native IMA integration is left uninitialized
                }
            }
        }
    }

    @Override
    public <T extends AdEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        this.playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    @Nullable
    public GoogleDai getDai() {
        return daiManager;
    }

    @Override
    public String getJsRef() {
        return PLAYER_ADS_JS;
    }

    @Override
    public Omid getOmid() {
        return omid;
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    public boolean isAdDisplayed() {
        if (googleImaIntegration != null) {
            return googleImaIntegration.isAdDisplayed();
        }
        return false;
    }

    @Override
    public <T extends AdEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        this.playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public void requestCurrentAdBreak(RequestCallback<AdBreak> callback) {
        // The JavaScript side serializes the current break or yields null when there is none, so
        // the reply "null" maps to a null AdBreak instead of being parsed.
        String js = "AndroidSdkSerializer.adBreakReplacer(" + PLAYER_ADS_JS + ".currentAdBreak)";

        javascript.execute(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                AdBreak result = !"null".equals(value) ?
                        AdBreakFactory.createAdBreak(new JsonObjectWrapper(value)):null;
                callback.handleResult(result);
            }
        });
    }

    @Override
    public void requestCurrentAds(RequestCallback<List<Ad>> callback) {
        // Each current ad is serialized by adReplacer before crossing into Java, and the returned
        // array is parsed by AdFactory.createAds, so an ad of unsupported type appears as a null
        // entry.
        String js = PLAYER_ADS_JS + ".currentAds.map(ad => AndroidSdkSerializer.adReplacer(ad))";

        javascript.execute(js,  new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                List<Ad> result = AdFactory.createAds(new JsonArrayWrapper(value));
                callback.handleResult(result);
            }
        });
      }

    @Override
    public void requestPlaying(RequestCallback<Boolean> callback) {
        String js = PLAYER_ADS_JS + ".playing";

        javascript.execute(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Boolean.valueOf yields true only for "true" in any letter case, so "false",
                // "null" or any other reply reports false.
                callback.handleResult(Boolean.valueOf(value));
            }
        });
    }

    @Override
    public void requestScheduledAds(RequestCallback<List<Ad>> callback) {
        // Reads the scheduled ads without a serializer call, and parseAds turns a null or empty
        // reply into an empty list.
        String js = PLAYER_ADS_JS + ".scheduledAds";

        javascript.execute(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.handleResult(parseAdsOf(AdsImpl.this, value));
            }
        });
    }

    /**
     * Static bridge into the private parseAds; it returns a raw List whose elements are Ad objects
     * or null.
     */
    public static List parseAdsOf(AdsImpl o, String value) {
        return o.parseAds(value);
    }

    /**
     * Parses a JSON array string one element at a time with AdFactory.createAd, keeping the order
     * and any null results for unsupported ad types.
     */
    private List<Ad> parseAds(String value) {
        List<Ad> result = new ArrayList<>();

        if (value != null && (!value.equals(""))) {
            JsonArrayWrapper ads = new JsonArrayWrapper(value);
            for (int index = 0; index < ads.length(); index++) {
                Ad ad = AdFactory.createAd(ads.getJSONObject(index));
                result.add(ad);
            }
        }

        return result;
    }

    @Override
    public void schedule(AdDescription adDescription) {
        // Gson turns the description into a JSON object literal, which is spliced in as the call
        // argument, giving for example player.ads.schedule({...}).
        String description = GsonHelper.toJson(adDescription);
        String js = new StringBuilder().append(PLAYER_ADS_JS).append(".schedule(").append(description).append(")").toString();
        javascript.execute(js);
    }

    @Override
    public void skip() {
        // Runs the skip call without waiting for or reading any result.
        String js = PLAYER_ADS_JS + ".skip()";
        javascript.execute(js);
    }
}
