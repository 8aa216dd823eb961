package lu.elletec.newmedia.rtl.utils.helpers

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.View
import com.adnuntius.android.sdk.AdRequest
import com.adnuntius.android.sdk.AdnuntiusAdWebView
import com.adnuntius.android.sdk.CompletionHandler
import dagger.hilt.android.qualifiers.ApplicationContext
import util.ActivityHelper
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import lu.elletec.newmedia.cinqminutes.R

class AdHelper @Inject constructor(
        @ApplicationContext private val context: Context,
        private val storeHelper: PreferencesHelper,
        private val consentHelper: ConsentHelper,
        private val telephonyManager: TelephonyManager
) {

    companion object {
        /**
         * The splash interval, also used as the default stored time, so with nothing stored the
         * check is now minus two minutes against two minutes.
         */
        private const val TIMEOUT_MILLIS = 2 * 60 * 1000L // 2m

        const val VIDEO_AD_URL_KEY = "AdHelper.video_ad_url"
    }

    /**
     * Rebuild the URL without its "partner" and "auID" query parameters.
     * Remaining parameter values are URL-encoded again.
     *
     * @param url the URL to clean up
     * @return the URL without the removed parameters
     */
    fun removePartnerParams(url: String): String {
        val uri = Uri.parse(url)
        // Only scheme, host and path are kept, so port, user info and fragment are dropped from
        // the result.
        val base = uri.scheme + "://" + uri.host + uri.path
        val builder = StringBuilder()
        var separator = "?"

        // Names are compared ignoring case, so "PARTNER" or "auid" are removed too.
        for (name in uri.queryParameterNames) {
            if (!name.equals("partner", true) && !name.equals("auID", true)) {
                // The first kept parameter gets "?" and each later one "&"; e.g.
                // "a?partner=1&x=2&y" becomes "a?x=2&y".
                if (!"".equals(builder.toString(), true)) separator = "&"

                builder.append(separator)
                builder.append(name)

                // An empty value keeps only the name with no "=".
                if (!"".equals(uri.getQueryParameter(name), true)) {
                    try {
                        builder.append("=")
                        // Values are re-encoded with URLEncoder, so spaces become "+" rather than
                        // "%20".
                        builder.append(URLEncoder.encode(uri.getQueryParameter(name), "utf-8"))
                    } catch (e: UnsupportedEncodingException) {}
                }
            }
        }

        return base + builder.toString()
    }

    /**
     * Creates an Adnutius AdRequest with app specific key-values.
     *
     * @param adKey Adnutius identifier
     * @param consentString Didomi-provided consent string
     *
     * @return AdRequest for an Adnuntius ad
     */
    fun createAdRequest(
            adKey: String,
            consentString: String
    ): AdRequest {

        return AdRequest(adKey).apply {
            consentString(consentString)

            //region Custom Key-Values
            addKeyValue("carriername", telephonyManager.networkOperatorName)
            // A fixed value sent with every request, independent of the app's build version.
            addKeyValue("version", "69")
            addKeyValue("container", context.getString(R.string.ad_splash_type))
            //endregion

            //region Width & Height
            setHeight(ActivityHelper.getScreenHeight(context))
            setWidth(ActivityHelper.getScreenWidth(context))
            //endregion
        }
    }

    /**
     * Simple interface to handle different caller classes callback in the same way.
     */
    interface SplashEventListener {
        fun onSplashDone()
    }

    /**
     * Reset Splash timeout to standard timeout value but in the past.
     * This will cause isSplashDue to always trigger.
     */
    fun resetSplashTimeout() {
        // Stores the interval itself as the last splash time, a moment far in the past, so the
        // next isSplashDue returns true.
        storeHelper.putLong("key_splash_timeout", TIMEOUT_MILLIS)
    }

    /**
     * Retrieve the VAST param from the provided Uri.
     * Uses UTF-8 and the DEFAULT Base64 flag.
     *
     * @param uri the short URL to extract the VAST param from.
     * @return String the base64-decoded 'vast' param if available, empty String otherwise
     */
    fun decodeVastParam(uri: Uri): String {
        // Base64.decode throws IllegalArgumentException on malformed input; only a missing
        // parameter gives "".
        return uri.getQueryParameter("vast")?.let { String(Base64.decode(it, Base64.DEFAULT), Charsets.UTF_8) }
                ?: ""
    }

    /**
     * Combine the stored video ad URL with the VAST param of the content URL.
     *
     * @param contentUrl the URL of the content
     * @return the video ad URL, or null if none is stored
     */
    fun getVideoAdUrl(contentUrl: String): String? {
        return storeHelper.getString(VIDEO_AD_URL_KEY)
                ?.let {
                    it + decodeVastParam(Uri.parse(contentUrl))
                }
    }

    /**
     * Check whether a Splash ad should be requested at this point.
     *
     * @return true if the splash ad should be shown, false otherwise
     */
    fun isSplashDue(): Boolean {

        val now = System.currentTimeMillis()
        val timeout = storeHelper.preferences.getLong("key_splash_timeout", TIMEOUT_MILLIS)

        // Due once at least TIMEOUT_MILLIS has passed since the stored time; e.g. stored at 1000
        // ms, due from 121000 ms on.
        return (now - timeout) >= TIMEOUT_MILLIS
    }

    /**
     * Show a Splash ad.
     * If a Splash ad is not due, onSplashDone is called immediately.
     *
     * @see isSplashDue
     *
     * @param splash the Adnuntius WebView to load the ad into
     * @param eventListener an optional listener experiencing the status of the Splash
     */
    fun showSplash(
            splash: AdnuntiusAdWebView,
            eventListener: SplashEventListener? = null
    ) {
        // Splash ad not due
        if (!isSplashDue()) {
            // Notify immediately
            eventListener?.onSplashDone()

            return
        }

        // Debug builds use a separate splash ad key.
        val adKey = context.getString(if (ActivityHelper.isDebug(context)) R.string.ad_splash_debug else R.string.ad_splash)

        // The ad is requested only after Didomi is ready, so the request carries the current
        // consent string.
        consentHelper.whenReady {
            loadSplashAd(adKey, splash, eventListener)
        }
    }

    /**
     * Record the current time as the last Splash time.
     */
    fun recordSplashTime() {
        storeHelper.putLong("key_splash_timeout", System.currentTimeMillis())
    }

    /**
     * Load a Splash using provided resources.
     *
     * @param adKey Adnuntius ad key
     * @param splash Adnuntius WebView to load the ad into
     * @param eventListener an optional listener experiencing the status of the Splash
     */
    private fun loadSplashAd(
            adKey: String,
            splash: AdnuntiusAdWebView,
            eventListener: SplashEventListener?
    ) {
        /*
        Create an AdRequest for the previously get key
         */
        val request = createAdRequest(
                adKey,
                consentHelper.getConsentString()
        )

        splash.loadAd(request, SplashCompletionHandler(
                eventListener,
                splash
        ))
    }

    /**
     * Custom Adnuntius CompletionHandler
     *
     * Handle behaviour when a Splash slot should be closed, completed or an error was encountered.
     * These are quite straightforward:
     * - If a Splash is closed, notify listeners and hide the slot.
     * - If a Splash completed with no ad, notify listeners and hide the slot; otherwise unhide the slot.
     * - If an error was encountered, notify listeners and hide the slot.
     *
     * @property eventListener an optional listener experiencing the status of the Splash
     * @property splash Adnuntius WebView the ad was loaded into
     */
    class SplashCompletionHandler(
            private val eventListener: SplashEventListener?,
            private val splash: AdnuntiusAdWebView
    ) : CompletionHandler {

        /**
         * Close the Splash and notify listeners.
         */
        override fun onClose() {
            // SDK callbacks may arrive off the main thread, so view visibility and listener calls
            // are posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                closeSplash(eventListener, splash)
            }
        }

        /**
         * Show the Splash, or close it and notify listeners when no ad was loaded.
         */
        override fun onComplete(i: Int) {
            Handler(Looper.getMainLooper()).post {
                completeSplash(i, eventListener, splash)
            }
        }

        /**
         * Fail the Splash and notify listeners.
         */
        override fun onFailure(error: String) {
            Handler(Looper.getMainLooper()).post {
                failSplash(eventListener, splash)
            }
        }

        companion object {

            private fun closeSplash(eventListener: SplashEventListener?, splash: AdnuntiusAdWebView) {
                dismissSplash(eventListener, splash)
            }

            private fun completeSplash(
                    i: Int,
                    eventListener: SplashEventListener?,
                    splash: AdnuntiusAdWebView
            ) {
                // A count of zero means no ad was delivered, so the slot is dismissed; otherwise
                // it is shown and the listener is not called here.
                if (i == 0) dismissSplash(eventListener, splash)
                else splash.visibility = View.VISIBLE
            }

            private fun failSplash(eventListener: SplashEventListener?, splash: AdnuntiusAdWebView) {
                dismissSplash(eventListener, splash)
            }

            private fun dismissSplash(
                    eventListener: SplashEventListener?,
                    splash: AdnuntiusAdWebView
            ) {
                // The listener is notified before the view is hidden, and on close, failure and
                // empty completion alike.
                eventListener?.onSplashDone()
                splash.visibility = View.GONE
            }
        }
    }
}
