/*
 * Produces the HTML of the player page by reading a bundled template and replacing each
 * placeholder with style or script tags, flags or JSON configuration. The choices depend on the
 * config, on whether a cast options provider is present and on the global-only flag. getPage is
 * the only public entry point and rebuilds the page on every call, and hasAnalytics decides
 * whether the optional analytics adapter script is included.
 */
package com.valsafen.android.internal.webview;

import android.content.Context;

import com.google.android.gms.cast.framework.OptionsProvider;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.analytics.AnalyticsIntegration;
import com.valsafen.android.internal.PlayerConfiguration;
import com.valsafen.android.internal.util.AssetUtils;
import com.valsafen.android.internal.util.HtmlResourceUtils;
import com.valsafen.android.internal.util.gson.GsonHelper;

public class PlayerPageBuilder {
    private final ValsaFenConfig config;
    /**
     * May be null; then casting is off and the receiver application id stays empty.
     */
    private final OptionsProvider castOptionsProvider;
    /**
     * True builds the "ValsaFen Core" page and also loads cache-helper.js.
     */
    private final boolean globalOnly;

    /**
     * The theoGlobal argument is stored as globalOnly and selects the page title, the cache helper
     * script and the __GLOBAL_ONLY__ value.
     */
    public PlayerPageBuilder(ValsaFenConfig config, OptionsProvider castOptionsProvider, boolean theoGlobal) {
        this.config = config;
        this.castOptionsProvider = castOptionsProvider;
        this.globalOnly = theoGlobal;
    }

    /**
     * The given context is used both to read the template asset and to look up the cast options.
     */
    public String getPage(Context context) {
        return buildPageHtml(context);
    }

    /**
     * Scans the configured analytics descriptions in order and returns true at the first one whose
     * integration equals the given one; an empty list gives false.
     */
    private static boolean hasAnalytics(ValsaFenConfig config, AnalyticsIntegration integration) {
        for(AnalyticsDescription description : config.getAnalytics()) {
            if(description.getIntegration().equals(integration)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each optional feature swaps its placeholder for a not-loaded HTML comment rather than an
     * empty string, so the page source shows what was left out. The main player script is the
     * chromeless build when the config is chromeless, and the last token receives
     * PlayerConfiguration JSON built from the config and the receiver id.
     */
    private String buildPageHtml(Context context) {
        // Defaults to empty, so without a provider both the
        // __CHROMECAST_RECEIVER_APPID_GOES_HERE__ token and PlayerConfiguration receive "".
        String receiverAppId = "";
        if(castOptionsProvider != null) {
            receiverAppId = castOptionsProvider.getCastOptions(context).getReceiverApplicationId();
        }

        boolean castEnabled = castOptionsProvider != null; // casting is active if an options provider is present
        // Each null check guards the next call; for example, a config whose IMA entry uses native
        // IMA gets the not-loaded comment instead of the web IMA SDK loader.
        boolean imaEnabled = config.getAds() != null && config.getAds().googleIma() != null && !config.getAds().googleIma().usingNativeIma();
        // Picture-in-picture helpers are loaded only when the config carries a picture-in-picture
        // configuration.
        boolean pipEnabled = config.getPipConfiguration() != null;
        // Paths and configuration values are put in literally. ui.css is added only when
        // default CSS is on and the player is not chromeless. Both Conviva placeholders always get
        // the not-loaded comment, so Conviva scripts never enter this page.
        String converted = AssetUtils.readAsset("valsafen/player.template.html", context)
            .replaceAll("<!-- PAGE_TITLE_GOES_HERE -->", globalOnly ? "ValsaFen Core" : "ValsaFen WebView")
            .replaceAll("<!-- DEFAULT_CSS_GOES_HERE -->", config.defaultCss() && !config.isChromeless() ? HtmlResourceUtils.style("valsafen/ui.css") : "<!-- VALSAFEN_CSS_NOT_LOADED -->")
            .replaceAll("<!-- SDK_CSS_GOES_HERE -->", HtmlResourceUtils.style("valsafen/sdk-ui.css"))
            .replace("<!-- CSS_PATHS_GOES_HERE -->", HtmlResourceUtils.styles(config.getCssPaths()))

            .replaceAll("<!-- SERIALIZER_JS_GOES_HERE -->", HtmlResourceUtils.script("valsafen/serializer.js"))
            .replaceAll("<!-- SDK_UTILS_JS_GOES_HERE -->", HtmlResourceUtils.script("valsafen/sdk-utils.js"))
            .replaceAll("<!-- EVENT_PROCESSORS_JS_GOES_HERE -->", HtmlResourceUtils.script("valsafen/event-processors.js"))
            .replaceAll("<!-- CHROMECAST_SENDER_JS_GOES_HERE -->", castEnabled ? HtmlResourceUtils.script("valsafen/chromecast-sender.js") : "<!-- CHROMECAST_SENDER_JS_NOT_LOADED -->")

            .replaceAll("<!-- GOOGLE_IMA_JS_GOES_HERE -->", imaEnabled ? HtmlResourceUtils.script("https://imasdk.googleapis.com/js/sdkloader/ima3.js") : "<!-- GOOGLE_IMA_NOT_LOADED -->")
            .replaceAll("<!-- YOUBORA_JS_GOES_HERE -->", hasAnalytics(config, AnalyticsIntegration.YOUBORA) ? HtmlResourceUtils.script("https://smartplugin.youbora.com/v6/js/adapters/valsafen2/6.7.7/sp.min.js") : "<!-- YOUBORA_NOT_LOADED -->")
            .replaceAll("<!-- VALSAFEN_CONVIVA_JS -->", "<!-- CONVIVA_NOT_LOADED -->")
            .replaceAll("<!-- CONVIVA_SDK_GOES_HERE -->", "<!-- CONVIVA_NOT_LOADED -->")

            .replaceAll("<!-- CALLBACK_UTILS_JS_GOES_HERE -->", HtmlResourceUtils.script("valsafen/javascript-interface-callback-utils.js"))
            .replaceAll("<!-- SEGMENT_DOWNLOAD_HELPER_JS_GOES_HERE -->", HtmlResourceUtils.script("valsafen/segment-download-helper.js"))
            .replaceAll("<!-- CACHE_HELPER_JS_GOES_HERE -->", globalOnly ? HtmlResourceUtils.script("valsafen/cache-helper.js") : "<!-- CACHE_HELPER_JS_NOT_LOADED -->")

            .replaceAll("<!-- VALSAFEN_JS_GOES_HERE -->", HtmlResourceUtils.script(config.isChromeless() ? "valsafen/ValsaFen.chromeless.js" : "valsafen/ValsaFen.js"))
            .replaceAll("<!-- FULLSCREEN_JS_GOES_HERE -->", HtmlResourceUtils.script("valsafen/fullscreen.js"))
            .replaceAll("<!-- PIP_JS_GOES_HERE -->", pipEnabled ? HtmlResourceUtils.script("valsafen/pip-utils.js") : "<!-- PIP_JS_NOT_LOADED -->")
            .replace("<!-- JS_PATHS_GOES_HERE -->", HtmlResourceUtils.scripts(config.getJsPaths()))
            .replace("<!-- PRETHEO_JS_PATHS_GOES_HERE -->", HtmlResourceUtils.scripts(config.getJsPathsPre()))

            .replace("__CHROMECAST_RECEIVER_APPID_GOES_HERE__", receiverAppId)
            .replace("__CHROMELESS_ENABLED__", String.valueOf(config.isChromeless()))
            .replace("__GLOBAL_ONLY__", String.valueOf(globalOnly))
            .replace("__PLAYER_CONFIGURATION_GOES_HERE__", GsonHelper.toJson(PlayerConfiguration.fromValsaFenConfig(config, receiverAppId)));

        return converted;
    }
}
